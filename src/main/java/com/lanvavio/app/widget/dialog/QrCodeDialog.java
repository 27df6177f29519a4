/*
 * Shows a QR code for the given text. The bitmap is encoded in the constructor on the calling
 * thread at 250dp square, and show adds nothing to the framework behaviour.
 */
package com.lanvavio.app.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.brarefen.websocket.R;

public class QrCodeDialog extends HXBaseDialog {
    public QrCodeDialog(Context context, String content) {
        super(context, R.style.SimpleDialog);
        View view = View.inflate(context, R.layout.dialog_qrcode, null);
        ImageView iv_code = view.findViewById(R.id.iv_code);
        // Encoding runs once here, so changing the content means building a new dialog.
        iv_code.setImageBitmap(QRCodeEncoder.syncEncodeQRCode(content, BGAQRCodeUtil.dp2px(context, 250)));
        setContentView(view);
    }

    @Override
    public void show() {
        super.show();
    }
}
