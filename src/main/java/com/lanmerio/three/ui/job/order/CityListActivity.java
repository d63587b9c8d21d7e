/*
 * Shows a sticky-header city list and returns the tapped City under "city" with RESULT_OK. Cities
 * are cached in GlobalConfig.cityList; when the cache is empty they are fetched once with
 * levelType 2 and sorted before display. initView builds mList as a pinned "全国" row, then an
 * optional copy of the current city on top, then the cached cities. It also records the first
 * position of each pinyin key so the letter bar can jump to it.
 */
package com.lanmerio.three.ui.job.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.lanmerio.three.R;
import com.lanmerio.three.entity.City;
import com.lanmerio.three.ui.adapter.CityAdapter;
import com.lanmerio.three.widget.MyLetterListView;
import com.weltato.core.util.ActivityUtil;
import com.weltato.core.util.UiUtils;
import com.weltato.data.http.HttpClientApi;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;

import weltato.framework.GlobalConfig;
import weltato.framework.http.ListActivityHttpObserver;
import weltato.framework.page.BaseActivity;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class CityListActivity extends BaseActivity implements View.OnClickListener {

    private StickyListHeadersListView mListView;
    /**
     * Positions in this list must match what the adapter shows and the indexes stored in
     * alphaIndexer, because both clicks and letter jumps use them directly.
     */
    public ArrayList<City> mList = new ArrayList<City>();
    private CityAdapter adapter;

    private MyLetterListView letterListView; // A-Z listview
    private HashMap<String, Integer> alphaIndexer = new HashMap<String, Integer>();// 存放存在的汉语拼音首字母和与之对应的列表位置

    private String currentCity = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_citylist);

        currentCity = getIntent().getStringExtra("currentCity");

        setHeader(0, "选择城市", -1, this);

        // An empty cache triggers a network load, and initView runs from its success callback;
        // otherwise the cached list is used at once.
        if (GlobalConfig.cityList.size() == 0) {
            getAllCity();
        } else {
            initView();
        }
    }

    @Override
    public boolean hasExtendView() {
        return true;
    }


    @Override
    public void onClick(View v) {

        // Rapid repeated taps are ignored before any id is handled.
        if (!UiUtils.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.banner_back:
                    finish();
                    break;

                default:
                    break;
            }
        }
    }

    public void getAllCity() {
        HashMap<String, Object> mHashMap = new HashMap<String, Object>();
        mHashMap.put("levelType", 2);
        HttpClientApi.post("c/citys/getCitysByLevelType", mHashMap, City.class, true, new ListActivityHttpObserver(mContext) {

            @Override
            public void onSuccess(Object o) {
                // The cache is replaced rather than appended to. It is then sorted with City as
                // its own comparator so equal pinyin keys sit next to each other, which the
                // indexing loop in initView depends on.
                GlobalConfig.cityList.clear();
                GlobalConfig.cityList.addAll((Collection<? extends City>) o);
                Collections.sort(GlobalConfig.cityList, new City());
                initView();

            }
        }, bindUntilEvent(ActivityEvent.DESTROY));
    }

    @Override
    public void onErrorRetry() {
        super.onErrorRetry();
        // Retrying repeats the full fetch, which again replaces the cache on success.
        getAllCity();
    }

    public void initView() {
        // Clearing first keeps a repeated initView from duplicating rows.
        mList.clear();
        mList.addAll(GlobalConfig.cityList);
        mListView = (StickyListHeadersListView) findViewById(R.id.citylist_listview);
        letterListView = (MyLetterListView) findViewById(R.id.city_letter_listview);
        letterListView.setOnTouchingLetterChangedListener(new LetterListViewListener());

        // Counts the pinned rows ahead of the cached cities: 1 for "全国", and 2 once a current-city
        // copy is inserted.
        int offset = 1; // 偏移的量

        // 加一个【全国】城市
        City all = new City();
        all.setName("全国");
        all.setType(2); // 设置type为2，使之显示其字母 #
        mList.add(0, all);

        String currentStr = "";
        String previewStr = "";

        // 当前城市复制一份放到列表最前面
        if (!TextUtils.isEmpty(currentCity)) {
            // "市" is stripped from both sides, so an incoming "杭州市" matches a cached "杭州".
            currentCity = currentCity.replace("市", "");
            String cityName = "";
            for (int i = 0; i < mList.size(); i++) {
                City city = mList.get(i);
                try {
                    // A clone is changed and inserted so that setting type 1 does not alter the
                    // cached City. Only the first match is copied, and the loop stops there.
                    city = (City) city.clone();
                    cityName = city.getName().replace("市", "");

                    if (cityName.equals(currentCity)) {
                        offset++;
                        city.setType(1);
                        mList.add(0, city);
                        break;
                    }
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                    break;
                }
            }
        }

        alphaIndexer.put("#", 0); // 存入【全国】

        // Only cached cities are scanned, and a key is stored at its first row. For example, with
        // offset 2 and cities keyed A, A, B at rows 2 to 4, it stores A=2 and B=4. If a key
        // reappeared later and not next to its first run, the later position would overwrite it.
        for (int i = offset; i < mList.size(); i++) {
            currentStr = mList.get(i).getPinyin();
            previewStr = (i - 1) >= offset ? mList.get(i - 1).getPinyin() : "";
            if (!previewStr.equals(currentStr)) {
                String name = mList.get(i).getPinyin();
                alphaIndexer.put(name, i);
            }
        }
        adapter = new CityAdapter(this, mList);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Returns the City object at the tapped row, including a pinned "全国" or
                // current-city copy.
                bundle.putSerializable("city", mList.get(position));
                ActivityUtil.goBackWithResult(CityListActivity.this, RESULT_OK, bundle);
            }
        });
    }

    @Override
    protected boolean isApplyFramework() {
        return true;
    }

    private class LetterListViewListener implements MyLetterListView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(final String s) {
            // Letters with no stored position are ignored, so touching them does not move the
            // list.
            if (alphaIndexer.get(s) != null) {
                int position = alphaIndexer.get(s);
                mListView.setSelection(position);
            }
        }
    }
}
