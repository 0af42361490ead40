package com.calbedor.mainlib.business.view.brandlistview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Stand-in for the host's car series picker: lists a few series with one spec each (the current
 * series marked) and returns the tapped one in the bundle "allData": seriesId, specId (an int)
 * and specName.
 */
public class CarBrandWrapperActivity extends Activity {

    static final String[][] SPECS = {
            {"692", "奥迪A4L", "35369", "2019款 40 TFSI 进取型 国V"},
            {"66", "宝马3系", "36925", "2019款 325Li M运动套装"},
            {"588", "奔驰C级", "37240", "2019款 C 260 L"}};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String current = getIntent().getStringExtra("seriesId");
        String[] rows = new String[SPECS.length];
        for (int i = 0; i < SPECS.length; i++) {
            rows[i] = SPECS[i][1] + " " + SPECS[i][3] + (SPECS[i][0].equals(current) ? " ✓" : "");
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle allData = new Bundle();
                allData.putString("seriesId", SPECS[position][0]);
                allData.putInt("specId", Integer.parseInt(SPECS[position][2]));
                allData.putString("specName", SPECS[position][3]);
                setResult(RESULT_OK, new Intent().putExtra("allData", allData));
                finish();
            }
        });
        setContentView(list);
    }
}
