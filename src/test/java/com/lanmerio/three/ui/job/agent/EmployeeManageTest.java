/*
 * Drives the employee-management screen under Robolectric against the server held by Stage. It
 * checks that the list matches merchant 101's employees and filters it by a name search. It then
 * adds an employee through the add screen and reopens that employee to disable them. The steps
 * form one chain: the search is cleared before the add, so the list can again be compared with the
 * starting count, and the disable step looks up the row that the add created. Each added or edited
 * screen's result is handed back to the list activity with receiveResult before the list is read.
 */
package com.lanmerio.three.ui.job.agent;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanmerio.three.R;
import com.lanmerio.three.Stage;
import com.lanmerio.three.entity.Employee;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EmployeeManageTest {

    @Test
    public void listSearchAddWithPhotosAndTypeThenDisable() throws Exception {
        Stage.login("13800000001", "2");
        // Two pictures are made available because the ID-card step below picks two at once with
        // Stage.pick(add, 2).
        Stage.pictures(2);
        EmployeeManageActivity a = Stage.start(EmployeeManageActivity.class, null);
        EmployeeManageFragment list = (EmployeeManageFragment) a.getFragmentManager().findFragmentByTag("EmployeeManageActivity");
        int before = list.mList.size();
        // The starting list must hold exactly as many rows as the server has employees whose
        // merchantId is "101"; before is the baseline for the later count of before + 1.
        assertEquals(Stage.server().table("employees").stream().filter(e -> "101".equals(((JSONObject) e).getString("merchantId"))).count(), before);

        // search
        a.mSearch.setText("赵");
        a.mSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Stage.idle();
        assertEquals(1, list.mList.size());
        assertEquals("赵销售", ((Employee) list.mList.get(0)).getName());
        // Searching again with empty text must bring back the full list, so the add step starts
        // from the same baseline.
        a.mSearch.setText("");
        a.mSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Stage.idle();
        assertEquals(before, list.mList.size());

        // add one: name, phone, type, both sides of the ID card, ID number, enabled
        a.share.performClick();
        Stage.idle();
        AddEmployeeActivity add = (AddEmployeeActivity) Stage.follow(a);
        // An empty form is refused first with the name toast, before any other field is checked.
        add.findViewById(R.id.submit_btn).performClick();
        Stage.idle();
        assertEquals("请输入员工姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.name)).setText("钱金融");
        ((EditText) add.findViewById(R.id.phonenum)).setText("13800000077");
        add.findViewById(R.id.type).performClick();
        AlertDialog types = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item index 2 of the type dialog shows 金融专员 and is stored as type 3 on the server, as
        // asserted further down.
        shadowOf(types).clickOnItem(2);
        assertEquals("金融专员", ((TextView) add.findViewById(R.id.type_tx)).getText().toString());
        // With name, phone and type filled but no photos, the next refusal is about the two
        // ID-card pictures.
        add.findViewById(R.id.submit_btn).performClick();
        Stage.idle();
        assertEquals("请上传身份证正反面照片", ShadowToast.getTextOfLatestToast());

        RecyclerView ids = add.findViewById(R.id.recycler2);
        // Position 0 of recycler2 is the tile that opens the picker.
        ids.findViewHolderForAdapterPosition(0).itemView.performClick();
        Stage.pick(add, 2);
        // both sides uploaded: [url, url] with no add tile left
        java.lang.reflect.Field f = AddEmployeeActivity.class.getDeclaredField("photoUrls2");
        f.setAccessible(true);
        java.util.List<?> idPhotos = (java.util.List<?>) f.get(add);
        assertTrue(Stage.await(() -> idPhotos.size() == 2 && idPhotos.get(1) != null));
        ((EditText) add.findViewById(R.id.IDCardNum_edx)).setText("330102199505050044");
        // Tapping on stores isDisabled 1; tapping off in the edit step stores 2.
        add.findViewById(R.id.on).performClick();
        Stage.idle();
        add.findViewById(R.id.submit_btn).performClick();
        Stage.idle();
        assertTrue(add.isFinishing());
        JSONObject e = Stage.server().row("employees", "phone", "13800000077");
        assertEquals("钱金融", e.getString("name"));
        assertEquals(3, e.getIntValue("type"));
        // Tapping on stores isDisabled as 1.
        assertEquals(1, e.getIntValue("isDisabled"));
        assertEquals(2, e.getJSONArray("idCardImg").size());
        // Hands the add screen's result to the list activity as if the add screen had returned,
        // which is what grows the list to before + 1.
        shadowOf(a).receiveResult(add.getIntent(), Activity.RESULT_OK, shadowOf(add).getResultIntent());
        Stage.idle();
        assertEquals(before + 1, list.mList.size());

        // open it, disable it; the list shows the change
        int row = 0;
        // Finds the new row by name; if it is absent, the loop runs past the end and the test
        // fails with an index error.
        while (!"钱金融".equals(((Employee) list.mList.get(row)).getName())) {
            row++;
        }
        // The list's header views come first, so the adapter row is offset by getHeaderViewsCount
        // before it is clicked.
        list.mListView.performItemClick(null, row + list.mListView.getHeaderViewsCount(), 0);
        AddEmployeeActivity edit = (AddEmployeeActivity) Stage.follow(a);
        assertEquals("钱金融", ((EditText) edit.findViewById(R.id.name)).getText().toString());
        assertEquals("金融专员", ((TextView) edit.findViewById(R.id.type_tx)).getText().toString());
        edit.findViewById(R.id.off).performClick();
        Stage.idle();
        edit.findViewById(R.id.submit_btn).performClick();
        Stage.idle();
        // e is not fetched again, so this check expects the edit to have updated the server's
        // stored row object in place.
        assertEquals(2, e.getIntValue("isDisabled"));
        shadowOf(a).receiveResult(edit.getIntent(), Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        Stage.idle();
        // Checks the same row index found above, which assumes the reload keeps the order of the
        // rows.
        assertEquals(2, ((Employee) list.mList.get(row)).getIsDisabled());
        assertTrue(Stage.texts(list.getView()).contains("已禁用"));
    }
}
