/*
 * Tests a consultant's purchase info screens. They are pushed onto HomeActivity's stack directly
 * with a hand-built bundle, and their texts are read once the backend data arrives.
 * GoufangInfoFragment holds child fragments for basic info, sales payments and overdue items; tab
 * finds each one among its children by class. The first test also adds a related customer through
 * AddaboutLinkFramgent, checking each refusal toast in turn, then reopens the info screen to see
 * the new name. onTop, texts and waitText come from LeadAllocationTest.
 */
package com.lanvavio.app.fragment;

import static com.lanvavio.app.AppTestSupport.current;
import static com.lanvavio.app.fragment.LeadAllocationTest.onTop;
import static com.lanvavio.app.fragment.LeadAllocationTest.texts;
import static com.lanvavio.app.fragment.LeadAllocationTest.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.GridView;

import com.brarefen.websocket.R;
import com.lanvavio.app.AppTestSupport;
import com.lanvavio.app.activity.HomeActivity;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.widget.CommChoiceDialog;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A consultant's purchase info tabs, adding a related customer, the contract contact info.
 * These screens are opened from the customer sales detail with its bundle, as its buttons do.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class PurchaseInfoTest {

    @Before
    public void backend() {
        AppTestSupport.startBackend();
    }

    /** What CustomerSalesMX's button puts in the bundle for its customer 钱多多 (K81, consultant 孙浩). */
    private static void open(HomeActivity home, Class<?> screen) {
        // The customer id goes under both PICOID and picoid; tradeguid and sale_id carry the trade
        // id and the consultant id.
        Bundle bd = new Bundle();
        bd.putString("PICOID", "K81");
        bd.putString("picoid", "K81");
        bd.putString("tradeguid", "TR-K81");
        bd.putString("sale_id", "U82");
        // FragmentManager is not imported, so it is this package's class, not Android's.
        // BaseFragment.getInstance builds the screen from its class name with the bundle, and
        // settle lets the push and the first load run.
        FragmentManager.addStackFragment(home, BaseFragment.getInstance(home, screen.getName(), bd));
        AppTestSupport.settle(300);
    }

    private static <T> T tab(Fragment parent, Class<T> type) {
        // get() throws when no child of that type exists, so a missing tab fails the test at once.
        return type.cast(parent.getChildFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    @Test
    public void purchaseTabsAndARelatedCustomer() throws Exception {
        HomeActivity home = AppTestSupport.loginAs("sunhao", "a123456");
        open(home, GoufangInfoFragment.class);
        Fragment info = current(home);
        Fragment basic = tab(info, BasicinforFragment.class);
        Fragment sales = tab(info, XiaoshoujcFragment.class);
        Fragment overdue = tab(info, YuqiinfoFragment.class);
        waitText(basic, "3-1201");
        assertTrue(texts(basic).containsAll(Arrays.asList("钱多多", "湖畔雅苑一期", "按揭付款", "2698500", "王芳芳")));
        waitText(sales, "首付款");
        assertTrue(texts(sales).containsAll(Arrays.asList("定金", "按揭款", "2024-06-01")));
        // nofu narrows the payment list to unpaid items: 定金 disappears while 首付款 stays.
        sales.getView().findViewById(R.id.nofu).performClick();
        AppTestSupport.waitFor("the unpaid items", () -> !texts(sales).contains("定金") && texts(sales).contains("首付款"));
        waitText(overdue, "付款");
        assertTrue(texts(overdue).containsAll(Arrays.asList("签约", "到期[2024-06-16]")));

        basic.getView().findViewById(R.id.addcustomer).performClick();
        AppTestSupport.settle(300);
        Fragment add = current(home);
        assertEquals(AddaboutLinkFramgent.class, add.getClass());
        // The form reports one refusal at a time, so the order of the clicks decides which toast
        // shows: first an empty name, then a search with no phone number, then a missing relation.
        add.getView().findViewById(R.id.okbutton).performClick();
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        add.getView().findViewById(R.id.searchBut).performClick();
        assertEquals("请填写搜索手机", ShadowToast.getTextOfLatestToast());
        ((EditText) add.getView().findViewById(R.id.searchContent)).setText("13981000002");
        add.getView().findViewById(R.id.searchBut).performClick();
        // The phone number search fills the name field from the backend, so the test waits for
        // that field.
        AppTestSupport.waitFor("the found customer", () -> "赵小雨".equals(((EditText) add.getView().findViewById(R.id.name_data)).getText().toString()));
        add.getView().findViewById(R.id.okbutton).performClick();
        assertEquals("请选择关联关系", ShadowToast.getTextOfLatestToast());
        // onTop runs before the relation picker is opened.
        onTop(home);
        add.getView().findViewById(R.id.aboutpepolelayout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = ((CommChoiceDialog) dialog).getGrideView();
        // Building item view 0 and clicking position 0 with id 0 picks the first relation in the
        // grid.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        dialog.findViewById(R.id.btnConfirm).performClick();
        add.getView().findViewById(R.id.okbutton).performClick();
        AppTestSupport.waitFor("the related customer", () -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        AppTestSupport.settle(300);

        home.getSupportFragmentManager().popBackStackImmediate();
        open(home, GoufangInfoFragment.class);
        Fragment again = tab(current(home), BasicinforFragment.class);
        // The reopened basic tab lists the existing related name and the new one, separated by a
        // space.
        waitText(again, "王芳芳 赵小雨");
    }

    @Test
    public void contractContactInfo() throws Exception {
        HomeActivity home = AppTestSupport.loginAs("sunhao", "a123456");
        open(home, PositiveSignFragment.class);
        Fragment contact = current(home);
        waitText(contact, "认购电话");
        // The contact tab shows the subscription and latest phone labels next to the values from
        // the backend.
        assertTrue(texts(contact).containsAll(Arrays.asList("钱多多", "最新电话", "13981000001", "杭州市西湖区文三路 88 号", "签约地址")));
    }
}
