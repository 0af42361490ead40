/*
 * Shows a test screen of nine buttons, each of which triggers one user growth entry point. onClick
 * dispatches on the view id. Some buttons send a broadcast with a "from" value or an app-status or
 * tab-click action. Others open a page by URI or scheme, set the clipboard first, or start
 * SalesInquiryActivity directly. No state is kept between clicks apart from the fixed JSON in
 * data.
 */
package com.calbedor.plugin.usergrowth.views.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.calbedor.mainlib.common.util.IntentHelper;
import com.calbedor.plugin.usergrowth.R;
import com.calbedor.plugin.usergrowth.util.SchemaUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class MainActivity
        extends BaseCustomActivity
        implements View.OnClickListener {

    @Override
    public void onSkinChangedFragmentActivity() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // All nine views share this activity as their listener, so every click ends up in onClick.
        findViewById(R.id.tv_comment).setOnClickListener(this);
        findViewById(R.id.tv_club).setOnClickListener(this);
        findViewById(R.id.tv_userinfo).setOnClickListener(this);
        findViewById(R.id.tv_push_detail).setOnClickListener(this);
        findViewById(R.id.tv_morning).setOnClickListener(this);
        findViewById(R.id.tv_clipboard).setOnClickListener(this);
        findViewById(R.id.sales_inquiry).setOnClickListener(this);
        findViewById(R.id.tv_pc_sign_in).setOnClickListener(this);
        findViewById(R.id.tv_notification).setOnClickListener(this);
    }


    /**
     * Fixed JSON passed to the user info page. result.list holds pages with pageId 1 to 5, and
     * each button's nextPageId names the page it leads to. For example, page 1 leads to 2 or 5,
     * and every button on page 4 carries -1.
     */
    private final String data = "{\"result\":{\"isshow\":1,\"list\":[{\"title\":\"您目前的状态是\",\"pageId\":1,\"name\":\"首页\",\"data\":[{\"btnName\":\"有车\",\"nextPageId\":2,\"btnId\":1},{\"btnName\":\"无车\",\"nextPageId\":5,\"btnId\":2}]},{\"title\":\"您目前想做的\",\"pageId\":2,\"name\":\"第二页\",\"data\":[{\"btnName\":\"想换车\",\"nextPageId\":3,\"btnId\":1},{\"btnName\":\"找养车服务\",\"nextPageId\":4,\"btnId\":2},{\"btnName\":\"随便看看\",\"nextPageId\":4,\"btnId\":3}]},{\"title\":\"您感兴趣的车价格区间\",\"pageId\":3,\"name\":\"第三页\",\"data\":[{\"btnName\":\"0-5w\",\"nextPageId\":4,\"btnId\":1},{\"btnName\":\"5-10w\",\"nextPageId\":4,\"btnId\":2},{\"btnName\":\"10-15w\",\"nextPageId\":4,\"btnId\":3},{\"btnName\":\"15-25w\",\"nextPageId\":4,\"btnId\":4},{\"btnName\":\"25w以上\",\"nextPageId\":4,\"btnId\":5}]},{\"title\":\"选择您感兴趣的标签（多选）\",\"pageId\":4,\"name\":\"打开为您专属定制的内容\",\"data\":[{\"btnName\":\"最新车讯\",\"nextPageId\":-1,\"btnId\":1},{\"btnName\":\"降价排行\",\"nextPageId\":-1,\"btnId\":2},{\"btnName\":\"SUV\",\"nextPageId\":-1,\"btnId\":3},{\"btnName\":\"违章罚单\",\"nextPageId\":-1,\"btnId\":4},{\"btnName\":\"提车试驾\",\"nextPageId\":-1,\"btnId\":5},{\"btnName\":\"测评体验\",\"nextPageId\":-1,\"btnId\":6},{\"btnName\":\"选车指南\",\"nextPageId\":-1,\"btnId\":7},{\"btnName\":\"美女车模\",\"nextPageId\":-1,\"btnId\":8},{\"btnName\":\"加油优惠卡\",\"nextPageId\":-1,\"btnId\":9},{\"btnName\":\"维修保养\",\"nextPageId\":-1,\"btnId\":10}]},{\"title\":\"您目前想做的\",\"pageId\":5,\"name\":\"第五页\",\"data\":[{\"btnName\":\"想买车\",\"nextPageId\":3,\"btnId\":1},{\"btnName\":\"随便看看\",\"nextPageId\":4,\"btnId\":2}]}]},\"nickname\":\"\",\"returncode\":0,\"message\":\"\"}";

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_comment) {
            // Sent with no package set, unlike the tv_notification case, which uses the same
            // action but restricts delivery to this package.
            Intent intent = new Intent("com.calbedor.plugin.usergrowth.usergrowthinit");
            intent.putExtra("from", 3);
            sendBroadcast(intent);
        } else if (view.getId() == R.id.tv_club) {
            Intent intent = new Intent("com.calbedor.plugin.usergrowth.usergrowthinit");
            intent.putExtra("from", 2);
            sendBroadcast(intent);
        } else if (view.getId() == R.id.tv_userinfo) {
            Intent intent = new Intent();
            // Only a data URI is set, so the target activity is found through intent filter
            // matching on that scheme.
            intent.setData(Uri.parse("autohomeinside://userinfocollect"));
            intent.putExtra(UserInfoCollectActivity.FLOATINGDATA, data);
            IntentHelper.startActivity(MainActivity.this, intent);
        } else if (view.getId() == R.id.tv_push_detail) {

            try {
                String json = "rn://UserGrowth_Pages/NewCarListingPage";
                String encodeValue = URLEncoder.encode(json, "UTF-8");
                String url = "autohome://rninsidebrowser?url=" + encodeValue;
                SchemaUtil.invokeNativeScheme(this, url);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }


        } else if (view.getId() == R.id.tv_morning) {
            try {
                String sourceUrl = "rn://UserGrowth_Pages/MorningPaperHome?newsid=199";
                // Here ? and = also become %3F and %3D. That keeps newsid=199 inside the url value
                // instead of turning it into a separate parameter of the outer URI.
                String encodeValue = URLEncoder.encode(sourceUrl, "UTF-8");
                String url = "autohome://rninsidebrowser?url=" + encodeValue;

                // Unlike the push detail case, this scheme goes through startInsideBrowser rather
                // than invokeNativeScheme.
                SchemaUtil.startInsideBrowser(this, url);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        } else if (view.getId() == R.id.tv_clipboard) {
            // 设置内容到剪贴板
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // getSystemService can return null, and in that case nothing is copied or broadcast.
            if (cmb != null) {
                ClipData cd = ClipData.newPlainText("test", "复制该内容打开示例APP立即参与:AUTOHOMEg7dpWspG1WVgHQpo0JlJIQ%3D%3DAUTOHOME");
                cmb.setPrimaryClip(cd);

                // After the clip is set, an app-status change with Foreground true is broadcast,
                // limited to this package by setPackage.
                Intent statusIntent = new Intent();
                statusIntent.putExtra("Foreground", true);
                statusIntent.setAction("com.calbedor.push.ACTION_APP_STATUS_CHANGE");
                statusIntent.setPackage(this.getPackageName());

                IntentHelper.sendBroadcast(this, statusIntent);
            }

        } else if (view.getId() == R.id.tv_pc_sign_in) {

            // The tab click broadcast carries no extras, only the action and this package.
            Intent tabClickIntent = new Intent();
            tabClickIntent.setAction("com.miravex.autohome.ACTION_ME_TAB_CLICK_TYPE");
            tabClickIntent.setPackage(this.getPackageName());

            IntentHelper.sendBroadcast(this, tabClickIntent);
        } else if (view.getId() == R.id.tv_notification) {
            Intent intent = new Intent("com.calbedor.plugin.usergrowth.usergrowthinit");
            // from is 0 here, while tv_comment and tv_club send 3 and 2 on the same action.
            intent.putExtra("from", 0);
            intent.setPackage(this.getPackageName());
            IntentHelper.sendBroadcast(this, intent);

        } else if (view.getId() == R.id.sales_inquiry) {
            // This is the only branch that starts an activity by explicit class.
            Intent intent = new Intent(this, SalesInquiryActivity.class);
            startActivity(intent);
        }
    }
}
