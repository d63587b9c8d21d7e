/*
 * Inflates three layouts under Robolectric and checks the generated binding classes: a layout with
 * includes exposes one child binding per include and is registered on its root view, a list item
 * resolves through DataBindingUtil to its own class, and a bound variable's values reach the
 * views.
 */
package com.lanmerio.three.databinding;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;

import com.lanmerio.three.R;
import com.lanmerio.three.Stage;
import com.lanmerio.three.entity.AccountInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void layoutsInflateToTheirOwnBindings() {
        Stage.server();
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

        // an activity layout with includes: each include gets its own binding
        ActivityOrderdetailBinding detail = DataBindingUtil.inflate(inflater, R.layout.activity_orderdetail, null, false);
        assertNotNull(detail.carinfo);
        assertNotNull(detail.creditinfo);
        // getBinding returns this same object only if inflate registered the binding on the root,
        // which is the lookup code holding just a view relies on.
        assertSame(detail, DataBindingUtil.getBinding(detail.getRoot()));

        // a list item of a class written here, through the mapper
        assertTrue(DataBindingUtil.inflate(inflater, R.layout.item_tasklist, null, false) instanceof ItemTasklistBinding);

        // binding_N views take the bound variable's values
        ActivityAccountinfoBinding account = ActivityAccountinfoBinding.inflate(inflater);
        AccountInfo info = new AccountInfo();
        info.setAddress("北京市东城区");
        account.setAccountInfo(info);
        // Bindings are applied lazily, so without this flush the TextView read on the next line
        // would not yet show the address.
        account.executePendingBindings();
        assertEquals("北京市东城区", account.address.getText().toString());
    }
}
