/*
 * Lets the user pick a city. It reads the current city from the extras, asks the presenter for the
 * hot and full city lists, and fills a grid and a list with their names. A tap on either looks up
 * the bean at the tapped position and returns its name as the result. The click handlers read
 * hotList and allList, which the list callbacks replace along with the adapter, so a position
 * always points into the list that is shown.
 */
package com.lannevan.hsinformation.ui.main.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lannevan.hsinformation.R;
import com.lannevan.hsinformation.base.SuperActivity;
import com.lannevan.hsinformation.bean.AllCityBean;
import com.lannevan.hsinformation.presenter.home.CityP;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市：当前城市、热门城市、全部城市，选中的城市名作为结果返回
 */
public class ChooseCityUI extends SuperActivity implements CityP.HotFace, CityP.AllCityFace {

    private TextView tv_current_city;
    private GridView gv_hot_city;
    private ListView lv_all_city;

    /**
     * Empty means no city is chosen; getString with a default keeps it non-null when the extra is
     * missing.
     */
    private String cityname = "";
    /**
     * Row N of the grid maps to element N here, because getNames copies the names in list order.
     */
    private List<AllCityBean> hotList = new ArrayList<>();
    private List<AllCityBean> allList = new ArrayList<>();

    private CityP cityP;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_city;
    }

    @Override
    protected void back() {
        finishActivity();
    }

    @Override
    protected void initData() {
        super.initData();
        // No binding class exists for this screen, so the views are looked up directly.
        tv_current_city = findViewById(R.id.tv_current_city);
        gv_hot_city = findViewById(R.id.gv_hot_city);
        lv_all_city = findViewById(R.id.lv_all_city);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            cityname = bundle.getString("cityname", "");
        }
        // HomeUI starts with an empty city, meaning no city filter.
        tv_current_city.setText(TextUtils.isEmpty(cityname) ? "未选择" : cityname);

        gv_hot_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                chooseCity(hotList.get(position).getName());
            }
        });
        lv_all_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                chooseCity(allList.get(position).getName());
            }
        });

        // The presenter takes this screen as both callbacks, and the two lists come back through
        // setHotList and setAllCityList.
        cityP = new CityP(this, this);
        cityP.gethotcity();
        cityP.getallcity();
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        setTitle("选择城市");
    }

    /**
     * Hands the city back to HomeUI (request code 11) under "cityname".
     */
    private void chooseCity(String name) {
        Bundle bundle = new Bundle();
        bundle.putString("cityname", name);
        finishActivityForResult(bundle);
    }

    @Override
    public void setHotList(List<AllCityBean> list) {
        // A null list keeps the previous list and adapter, so taps still match what is on screen.
        if (list != null) {
            hotList = list;
            gv_hot_city.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, getNames(list)));
        }
    }

    @Override
    public void setAllCityList(List<AllCityBean> list) {
        if (list != null) {
            allList = list;
            lv_all_city.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, getNames(list)));
        }
    }

    private List<String> getNames(List<AllCityBean> list) {
        List<String> names = new ArrayList<>();
        for (AllCityBean bean : list) {
            names.add(bean.getName());
        }
        return names;
    }
}
