/*
 * Shows a searchable list of car brands from goods/allBrand and starts the brand, line and model
 * selection chain. onCreate sets the layout, wires the search box and builds the list. The base
 * list class then uses getRequestParams, getUrl and getMessageClass to load data, and calls
 * onServerSuccess when the data arrives. Picking a brand, either from the list or from the header
 * of the user's own brands, opens CarLineListActivity for a result. When a chosen model comes
 * back, it is returned to this screen's caller together with the brand that was picked.
 */
package com.lanmerio.three.ui.order4s;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lanmerio.three.R;
import com.lanmerio.three.ui.adapter.Brand4sAdapter;
import com.weltato.core.util.ActivityUtil;
import com.weltato.data.UserManager;
import com.weltato.data.entity.Brand;

import java.util.ArrayList;
import java.util.HashMap;

import weltato.framework.page.BaseListActivity;
import weltato.framework.util.CommonUtils;

/**
 * @Description 选择品牌
 */

public class CarBrandActivity extends BaseListActivity
{
    /**
     * Text of the last search; null or empty means the request carries no queryStr filter.
     */
    private String queryString = null;
    /**
     * Brand last tapped, kept so onActivityResult can return it alongside the model chosen further
     * down the chain.
     */
    private Brand brand;
    /**
     * Set by the generated view binder from R.id.search and cleared again on unbind.
     */
    @Bind(R.id.search)
    EditText mSearch;
    /**
     * Guards onServerSuccess so the header of the user's brands is built at most once, even when
     * later searches reload the list.
     */
    boolean hasHeader = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.global_listview);

        initView();
        initListView();
    }

    private void initView()
    {
        findViewById(R.id.banner_back).setVisibility(View.VISIBLE);
        findViewById(R.id.banner_back).setOnClickListener(this);

        // The IME Done or Search action starts a search; returning true consumes every editor
        // action, including those that do not search.
        mSearch.setOnEditorActionListener(new TextView.OnEditorActionListener(){
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                switch (actionId)
                {
                    case EditorInfo.IME_ACTION_DONE:
                    case EditorInfo.IME_ACTION_SEARCH:
                        beginSearch();
                        break;

                    default:
                        break;
                }

                return true;
            }
        });
        // A hardware Enter key also searches, but only on ACTION_DOWN so one press does not fire
        // twice; returning false lets the EditText still handle the key.
        mSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(keyCode==KeyEvent.KEYCODE_ENTER&&event.getAction()==KeyEvent.ACTION_DOWN)
                {
                    beginSearch();
                }
                return false;
            }

        });
        mSearch.setHint("搜索品牌");
    }

    @Override
    public boolean hasExtendView() {
        return true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Bundle bundle = new Bundle();
        switch (v.getId())
        {
            case R.id.banner_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Cached under the URL alone, so every search text shares one cache key.
     */
    @Override
    public boolean isCache() {
        return true;
    }

    @Override
    public String getCacheKey() {
        return getUrl();
    }
    @Override
    protected boolean isApplyFramework() {
        return true;
    }

    /**
     * Chooses the framework layout that wraps the list content.
     */
    @Override
    public int getFrameWorkLayout() {
        return R.layout.activity_framework_search;
    }

    /**
     * The index is used directly as the position in mList; request code 1 makes the line list
     * report back through onActivityResult.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index)
    {
        super.onItemClick(parent, view, index);
        brand = (Brand) mList.get(index);
        Bundle bundle = new Bundle();
        bundle.putString("brandId", String.valueOf(brand.getBrandId()));
        ActivityUtil.next(mContext, CarLineListActivity.class, bundle, 1);
    }

    /**
     * On the first successful load only, builds a header row of the user's own brands from
     * UserManager and puts it above the list, then refreshes the adapter for the fetched brands.
     */
    @Override
    public void onServerSuccess() {
        super.onServerSuccess();
        if(!hasHeader){
            hasHeader = true;
            // An empty list adds no header, and because hasHeader is already true, later loads do
            // not try again even if the user's brands change.
            ArrayList<Brand> brands = UserManager.getUser().getBrandList();
            if(brands.size()>0) {
                View brandhead =  getLayoutInflater().inflate(R.layout.activity_carbrand_head,null);
                final LinearLayout ll = (LinearLayout) brandhead.findViewById(R.id.common_brand);
                for(int i=0;i<brands.size();i++){
                    final Brand brandItem = brands.get(i);
                    View v = getLayoutInflater().inflate(R.layout.item_carbrand,null);
                    TextView brandname = (TextView) v.findViewById(R.id.brandname);
                    brandname.setText(brandItem.getBrandName());
                    ImageView brandimg = (ImageView) v.findViewById(R.id.brandimg);
                    // The icon is centred without scaling, and the default image is shown when the
                    // icon is not loaded.
                    brandimg.setScaleType(ImageView.ScaleType.CENTER);
                    CommonUtils.loadAdapterImage(brandItem.getBrandIcon(), (ImageView) v.findViewById(R.id.brandimg), R.drawable.default_image_bg1);
                    // A tap on a header brand sets the brand field and goes straight to its lines,
                    // so a result that arrives later from that path carries the tapped brand.
                    v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            brand = brandItem;
                            Bundle bundle = new Bundle();
                            bundle.putString("brandId", String.valueOf(brandItem.getBrandId()));
                            ActivityUtil.next(mContext, CarLineListActivity.class, bundle, 1);
                        }
                    });
                    ll.addView(v);
                }
                // The header goes above the list rows; its title, brand row and divider are then
                // made visible.
                mListView.addHeaderView(brandhead);
                brandhead.findViewById(R.id.common_brand_tx).setVisibility(View.VISIBLE);
                ll.setVisibility(View.VISIBLE);
                brandhead.findViewById(R.id.common_brand_line).setVisibility(View.VISIBLE);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Styles a brand name as selected, with white text on the red background, or as unselected,
     * with grey text on the gray background.
     */
    private void onCheck(TextView brandName, boolean isCheck)
    {
        if(isCheck)
        {
            brandName.setTextColor(0xFFFFFFFF);
            brandName.setBackgroundResource(R.drawable.btn_red_bg);
        }
        else
        {
            brandName.setTextColor(0xffb6b6b6);
            brandName.setBackgroundResource(R.drawable.btn_gray_bg);
        }
    }

    @Override
    public BaseAdapter getAdapter() {
        return new Brand4sAdapter(mContext, mList);
    }

    /**
     * One request asks for up to 10000 brands from page 0, so the whole list arrives at once;
     * queryStr is sent only when search text is set.
     */
    @Override
    public void getRequestParams(HashMap requestParams)
    {
        if(!TextUtils.isEmpty(queryString)) {
            requestParams.put("queryStr", queryString);
        }
        requestParams.put("pageNo",0);
        requestParams.put("pageSize",10000);
    }

    @Override
    public String getUrl()
    {
        return "goods/allBrand";
    }

    @Override
    public Class getMessageClass() {
        return Brand.class;
    }

    @Override
    public boolean isPostMoth() {
        return true;
    }

    /**
     * Reads the current search text, which may be empty and so clear the filter, and reloads the
     * list through clearAndRefresh.
     */
    private void beginSearch()
    {
        queryString = mSearch.getText().toString();
        clearAndRefresh(false);
    }

    /**
     * Passes a successful result from the line list back up and adds the brand field to it; a
     * cancelled result or a missing Intent leaves this screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK){
            if(data!=null){
                Bundle bundle = new Bundle();
                bundle.putSerializable("data",data.getSerializableExtra("data"));
                bundle.putSerializable("brand",brand);
                ActivityUtil.goBackWithResult(this,RESULT_OK,bundle);
            }
        }
    }
}
