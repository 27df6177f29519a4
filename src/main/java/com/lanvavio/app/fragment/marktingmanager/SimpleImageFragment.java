/*
 * Displays one resource, named by the key_resource argument, as a bitmap and frees that bitmap
 * when the view is torn down. onCreateView decodes the resource through readBitMap. onDestroyView
 * detaches the bitmap, recycles it and then requests garbage collection.
 */
package com.lanvavio.app.fragment.marktingmanager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brarefen.websocket.R;

import java.io.IOException;
import java.io.InputStream;

public class SimpleImageFragment extends Fragment {
    private ImageView iv_main;
	
	@Override    
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {		
		View view = inflater.inflate(R.layout.fragment_simple_image, container, false);
		int resource = getPostInt("key_resource");
		iv_main = (ImageView) view.findViewById(R.id.iv_main);
		iv_main.setImageBitmap(readBitMap(getActivity(), resource));
		return view;
	}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detached from the view before recycle so nothing draws a recycled bitmap.
        if (iv_main !=null && iv_main.getDrawable() != null){
            Bitmap bitmap = ((BitmapDrawable) iv_main.getDrawable()).getBitmap();
            iv_main.setImageDrawable(null);
            if (bitmap != null){
                bitmap.recycle();
            }
        }
        System.gc();


    }
    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 stores 2 bytes per pixel instead of 4, so a 1000 by 1000 image takes about 2 MB.
        // The stream is closed in finally even when decoding throws.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        InputStream is = context.getResources().openRawResource(resId);
		try {
			return BitmapFactory.decodeStream(is, null, opt);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}


    }

	private int getPostInt(String key) {
		// Returns 0 when the key is missing, and also when getArguments is null, through the
		// caught exception.
		int res = 0;
		try {
			Bundle bundle = getArguments();
			res = bundle.getInt(key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}
}
