/*
 * Walks a commercial user through the second-level agent screens, checking each step against the
 * server's tables. agents() counts commercials whose parentId is 1001 to give the expected list
 * size. The search narrows the fragment's list, and the look button opens that agent's orders. The
 * add form writes a new commercials row, and the accounts screen then toggles that row's isDisable
 * flag off and on. The steps run in order within one test, since each reuses the screens or the
 * row left by the previous one.
 */
package com.lanmerio.three.ui.job.agent;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanmerio.three.R;
import com.lanmerio.three.Stage;
import com.lanmerio.three.databinding.ActivityAddSecondagentBinding;
import com.lanmerio.three.entity.Agent;
import com.lanmerio.three.ui.job.order.OrderListActivity;
import com.lanmerio.three.ui.job.order.OrderListFragment;
import com.lanmerio.three.ui.order4s.merchant.GlobalSelectActivity;
import com.weltato.data.entity.Order;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Second-level agents listed, searched, added, their orders viewed, disabled and enabled again. */
@RunWith(RobolectricTestRunner.class)
public class AgentListTest {

    private static List<JSONObject> agents() {
        // Only rows whose parentId is the string 1001 count; rows are cast to JSONObject.
        return Stage.server().table("commercials").stream().map(c -> (JSONObject) c).filter(c -> "1001".equals(c.getString("parentId"))).collect(Collectors.toList());
    }

    /**
     * Returns the first position whose agent has that exact name; a miss fails the test.
     */
    private static int row(List<?> list, String name) {
        for (int i = 0; i < list.size(); i++) {
            if (name.equals(((Agent) list.get(i)).getName())) {
                return i;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    @Test
    public void searchViewOrdersAddDisableEnable() throws Exception {
        Stage.login("13800000002", "1");
        AgentListActivity a = Stage.start(AgentListActivity.class, null);
        // Each fragment is found by its activity's class name used as the tag.
        AgentListFragment f = (AgentListFragment) a.getFragmentManager().findFragmentByTag("AgentListActivity");
        int before = agents().size();
        assertEquals(before, f.mList.size());

        a.mSearch.setText("城西");
        a.mSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Stage.idle();
        assertEquals(1, f.mList.size());
        Agent west = (Agent) f.mList.get(0);
        assertEquals("1003", west.getId());

        // its orders
        Stage.tap(f.mAdapter.getView(0, null, f.mListView).findViewById(R.id.look_btn));
        OrderListActivity orders = (OrderListActivity) Stage.follow(a);
        OrderListFragment of = (OrderListFragment) orders.getFragmentManager().findFragmentByTag("OrderListActivity");
        // The expected count is the number of orders whose commercialId is 1003, and there must be
        // at least one.
        long mine = Stage.server().table("orders").stream().filter(o -> "1003".equals(((JSONObject) o).getString("commercialId"))).count();
        assertTrue(mine > 0);
        assertEquals(mine, of.mList.size());
        for (Object o : of.mList) {
            assertEquals("城西二级车商", ((Order) o).getCommercialName());
        }

        // add one: name, phone, address (edit dialog), type (chooser)
        a.mSearch.setText("");
        // An empty search brings back the full list so the later count can be compared with before
        // + 1.
        a.mSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Stage.idle();
        a.findViewById(R.id.add_agent_btn).performClick();
        AddSecondAgentActivity add = (AddSecondAgentActivity) Stage.follow(a);
        // mBinding is private, so it is read by reflection to reach the form's fields.
        java.lang.reflect.Field bf = AddSecondAgentActivity.class.getDeclaredField("mBinding");
        bf.setAccessible(true);
        ActivityAddSecondagentBinding b = (ActivityAddSecondagentBinding) bf.get(add);
        b.name.setText("城北二级车商");
        b.phonenum.setText("13800000099");
        b.address.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.content)).setText("杭州市拱墅区湖州街8号");
        // The dialog's left button confirms the typed address.
        d.findViewById(com.weltato.R.id.left).performClick();
        add.findViewById(R.id.agent_type).performClick();
        GlobalSelectActivity types = (GlobalSelectActivity) Stage.follow(add);
        ListView tl = types.findViewById(R.id.list);
        // Picking position 3 stores type 3 on the new row and shows its label on the form.
        tl.performItemClick(null, 3, 3);
        Stage.back(add, types);
        assertEquals("中介（个人）", ((TextView) add.findViewById(R.id.type)).getText().toString());
        add.findViewById(R.id.submit_btn).performClick();
        Stage.idle();
        assertTrue(add.isFinishing());
        JSONObject n = Stage.server().row("commercials", "phone", "13800000099");
        assertEquals("1001", n.getString("parentId"));
        assertEquals("杭州市拱墅区湖州街8号", n.getString("address"));
        assertEquals(3, n.getIntValue("type"));
        Stage.back(a, add);
        // Returning to the list after the add has reloaded it with the new agent.
        assertEquals(before + 1, f.mList.size());

        // disable it on the accounts screen, then enable it again
        a.findViewById(R.id.right).performClick();
        AgentListOffActivity off = (AgentListOffActivity) Stage.follow(a);
        AgentListOffFragment offList = (AgentListOffFragment) off.getFragmentManager().findFragmentByTag("AgentListOffActivity");
        // The first pass disables (label 帐号禁用, isDisable becomes 1), the second enables again
        // (label 启用帐号, back to 0); the row is looked up by name each pass because the list may
        // reload.
        for (int want : new int[]{1, 0}) {
            View r = offList.mAdapter.getView(row(offList.mList, "城北二级车商"), null, offList.mListView);
            assertEquals(want == 1 ? "帐号禁用" : "启用帐号", ((TextView) r.findViewById(R.id.on_off)).getText().toString());
            Stage.tap(r.findViewById(R.id.on_off));
            Stage.confirm();
            // n was fetched before the toggles, so this passes only if the change lands on that
            // same row object.
            assertEquals(want, n.getIntValue("isDisable"));
            assertEquals(want, ((Agent) offList.mList.get(row(offList.mList, "城北二级车商"))).getIsDisable());
        }
        Stage.server().table("commercials").remove(n); // the server is shared by the tests of this run
    }
}
