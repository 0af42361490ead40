package com.calbedor.mainlib.business.location.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.calbedor.mainlib.business.location.bean.CityEntity;
import com.calbedor.mainlib.business.location.bean.LocationEntity;

/**
 * Stand-in for the host's city picker: lists a few cities (the current one marked) and returns
 * the tapped one as a LocationEntity of type "city" and a CityEntity, for CODE_LOACTION.
 */
public class LocationProvinceCityActivity extends Activity {
    public static final int CODE_LOACTION = 1001;
    public static final String INTENT_LOCATION_ENTITY = "location_entity";
    public static final String INTENT_CITY_ENTITY = "city_entity";
    private static final String EXTRA_CURRENT = "current_city_name";

    static final String[][] CITIES = {
            {"110100", "北京"}, {"310100", "上海"}, {"440100", "广州"}, {"440300", "深圳"}, {"510100", "成都"}};

    public static void invoke(Activity activity, String currentCityName) {
        Intent intent = new Intent(activity, LocationProvinceCityActivity.class);
        intent.putExtra(EXTRA_CURRENT, currentCityName);
        activity.startActivityForResult(intent, CODE_LOACTION);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String current = getIntent().getStringExtra(EXTRA_CURRENT);
        String[] names = new String[CITIES.length];
        for (int i = 0; i < CITIES.length; i++) {
            names[i] = CITIES[i][1].equals(current) ? CITIES[i][1] + " ✓" : CITIES[i][1];
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                data.putExtra(INTENT_LOCATION_ENTITY, new LocationEntity("city"));
                data.putExtra(INTENT_CITY_ENTITY, new CityEntity(CITIES[position][0], CITIES[position][1]));
                setResult(RESULT_OK, data);
                finish();
            }
        });
        setContentView(list);
    }
}
