/*
 * Home screen of the app: onCreate sets up the title bar, builds the home menu entries, silently
 * logs in again with stored credentials, adds a banner header to a grid of local news, and asks
 * the server whether a newer build exists. Two requests started from initView fill shared lists
 * that later clicks index into: blist backs the news grid, and banner_list and imgs back the
 * rotating banner. The banner rotates only between onResume and onPause, so it relies on initView
 * having created it during onCreate. The storage-permission check decides when LocalImageHelper is
 * initialised.
 */
package com.example.hhplanproject.activity.home;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.example.hhplanproject.MyApplication;
import com.example.hhplanproject.R;
import com.example.hhplanproject.activity.ZGKGActivity;
import com.example.hhplanproject.activity.plannews.WebInfoActivity;
import com.example.hhplanproject.activity.user.MyActivity;
import com.example.hhplanproject.adapter.HomeIndicatorGridAdapter;
import com.example.hhplanproject.adapter.HomeNewsAdapter;
import com.example.hhplanproject.base.activity.BaseTitleActivity;
import com.example.hhplanproject.base.tools.Content;
import com.example.hhplanproject.base.tools.ImageUtils;
import com.example.hhplanproject.base.tools.LocalImageHelper;
import com.example.hhplanproject.base.tools.OKHttpUtil;
import com.example.hhplanproject.base.tools.SpManager;
import com.example.hhplanproject.base.tools.WisdomUtils;
import com.example.hhplanproject.bean.BJDTBean;
import com.example.hhplanproject.bean.BannerBean;
import com.example.hhplanproject.bean.HomeIndicatorBean;
import com.example.hhplanproject.bean.UserBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.squareup.picasso.Picasso;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class MainActivity extends BaseTitleActivity {

    @Bind(R.id.main)
    LinearLayout main_layout;


    /**
     * Header views taken from include_home_header in initView, not bound by ButterKnife, so they
     * stay null until initView runs.
     */
    LinearLayout banner_indicator_ll;
    ConvenientBanner convenientBanner;
    TextView banner_txt;

    @Bind(R.id.fragment_work_grid)
    GridViewWithHeaderAndFooter gridView;
    /**
     * Home menu entries built in loadData, one per title.
     */
    ArrayList<HomeIndicatorBean> hiList;
    HomeIndicatorGridAdapter adapter;

    /**
     * Indicator dots created in loadBanner, one per banner image; an index here matches a page
     * index in the banner.
     */
    ArrayList<ImageView> indicators = new ArrayList<ImageView>();
    /**
     * Banner image URLs, kept in the same order as banner_list so a page position selects the
     * matching BannerBean in both lists.
     */
    ArrayList<String> imgs = new ArrayList<String>();
    ArrayList<BannerBean> banner_list = new ArrayList<BannerBean>();

    /**
     * Parallel to icons: both arrays hold nine entries, and loadData reads icons[i] for each
     * titles index, so adding a title without an icon throws ArrayIndexOutOfBoundsException.
     */
    private String[] titles = {"规划资讯", "规划查询", "规划公示", "一书三证", "公众参与", "资料下载", "意见反馈", "掌上展示", "美丽怀化"};
    private int[] icons = {R.drawable.ghzx, R.drawable.ghcx, R.drawable.ghgs, R.drawable.bjcx,
            R.drawable.gzcy, R.drawable.zlxz, R.drawable.yjfk, R.drawable.wzsg, R.drawable.mlcs};
    /**
     * News items from the GET_LOCAL_NEWS response; grid click positions index into this list.
     */
    private ArrayList<BJDTBean> blist = new ArrayList<BJDTBean>();

    /**
     * Builds nine HomeIndicatorBean entries whose id equals their array index and whose hasData
     * starts false, then starts the stored-credential login.
     */
    @Override
    public void loadData() {
        hiList = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            HomeIndicatorBean bean = new HomeIndicatorBean();
            bean.setId(i);
            bean.setTitle(titles[i]);
            bean.setImg(icons[i]);
            bean.setHasData(false);
            hiList.add(bean);
        }
        checkUser();
    }

    /**
     * Delegates straight to login, so the home screen tries an automatic login on every start.
     */
    private void checkUser() {

        login();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setTitle("五溪规划");
        showLeftView(false);
        findViewById(R.id.top_bar_right_rl).setVisibility(View.VISIBLE);
        findViewById(R.id.top_bar_right_rl_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, MyActivity.class));
            }
        });

        // loadData runs before initView, so the login request is sent before the news and banner
        // requests.
        loadData();
        initView();

        //判断权限
        checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Runs on every creation of the activity; any update prompt appears once the response
        // arrives.
        checkUpdate();
    }

    private void login() {
        // Credentials saved by a previous successful login.
        final String phone = SpManager.getInstances().getString("user_phone");
        final String pwd = SpManager.getInstances().getString("user_pwd");
        // With no stored phone, all four user keys are removed, so a stale name, password or token
        // cannot remain without a phone; no request is sent.
        if (TextUtils.isEmpty(phone)) {
            SpManager.getInstances().delete("user_name");
            SpManager.getInstances().delete("user_pwd");
            SpManager.getInstances().delete("user_token");
            SpManager.getInstances().delete("user_phone");
        } else {
            HttpParams params = new HttpParams();
            params.put("phone", phone);
            params.put("pwd", pwd);
            // On success Content.user is set and the stored values are rewritten; onError does
            // nothing, so a failed login keeps the old stored values and leaves Content.user
            // untouched.
            OKHttpUtil.questPost(Content.LOGIN, params, context, new OKHttpUtil.httpCallBack() {
                @Override
                public void onSuccess(JsonElement response) {
                    JsonObject data = response.getAsJsonObject().getAsJsonObject("data");
                    UserBean bean = new UserBean();
                    bean.setAccount(phone);
                    bean.setPwd(pwd);
                    bean.setUser_name(data.get("name").getAsString());
                    // The token is read from the response field named msg inside data.
                    bean.setToken(data.get("msg").getAsString());
                    Content.user = bean;
                    SpManager.getInstances().save("user_name", bean.getUser_name());
                    SpManager.getInstances().save("user_pwd", bean.getPwd());
                    SpManager.getInstances().save("user_token", bean.getToken());
                    SpManager.getInstances().save("user_phone", bean.getAccount());
                }

                @Override
                public void onError(String error) {

                }
            });
        }
    }

    /**
     * Hands imgs to the banner and adds one indicator dot per image; it must run after imgs is
     * filled, and the banner success callback calls it after refilling both lists.
     */
    public void loadBanner() {
        //设置图片加载器
        convenientBanner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, imgs)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                    }
                });
        // The first dot is blue and the rest white, because indicators is empty only on the first
        // pass: three images give blue, white, white.
        for (int count = 0; count < imgs.size(); count++) {
            ImageView pointView = new ImageView(context);
            pointView.setPadding(5, 0, 5, 0);
            if (indicators.isEmpty()) {
                pointView.setImageResource(R.drawable.home_indicator_hint_circle_blue);
            } else {
                pointView.setImageResource(R.drawable.home_indicator_hint_circle_white);
            }
            indicators.add(pointView);
            banner_indicator_ll.addView(pointView);
        }
        convenientBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int point) {
                // Recolours every dot so only the selected page's dot is blue, e.g. selecting page
                // 2 of three gives white, white, blue.
                for (int i = 0; i < banner_indicator_ll.getChildCount(); i++) {
                    if (i == point) {
                        indicators.get(i)
                                .setImageResource(R.drawable.home_indicator_hint_circle_blue);
                    } else {
                        indicators.get(i)
                                .setImageResource(R.drawable.home_indicator_hint_circle_white);
                    }
                }
                // Caption follows the selected page; this works because banner_list and imgs share
                // order and length.
                banner_txt.setText(banner_list.get(point).getTitle());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void initView() {

        findViewById(R.id.top_bar_right_rl_img).setVisibility(View.GONE);
        // The header carries the banner, its caption and its dots, and scrolls with the grid
        // because it is added as a grid header.
        View headView = View.inflate(context, R.layout.include_home_header, null);
        banner_indicator_ll = headView.findViewById(R.id.banner_indicator_ll);
        convenientBanner = headView.findViewById(R.id.convenientBanner);
        banner_txt = headView.findViewById(R.id.banner_txt);
        gridView.addHeaderView(headView);

        HttpParams httpParams = new HttpParams();
        // Only the first page of local news is requested.
        httpParams.put("page", "1");
        OKHttpUtil.questPost(Content.GET_LOCAL_NEWS, httpParams, MainActivity.this, new OKHttpUtil.httpCallBack() {
            @Override
            public void onSuccess(JsonElement response) {

                // Each item's id arrives as a string and is parsed to int; a non-numeric id throws
                // inside the callback and stops the loop.
                JsonArray datas = response.getAsJsonObject().getAsJsonArray("data");
                for (int i = 0; i < datas.size(); i++) {
                    JsonObject item = datas.get(i).getAsJsonObject();
                    BJDTBean bean = new BJDTBean();
                    bean.setId(Integer.parseInt(item.get("id").getAsString()));
                    bean.setTitle(item.get("F_title").getAsString());
                    bean.setTime(item.get("F_issueTime").getAsString());
                    bean.setImg_url(ImageUtils.getRealImgUrl(item.get("F_newsImage").getAsString()));
                    blist.add(bean);
                }

                // The adapter and click listener are attached only when the news response
                // succeeds; on error the grid has no adapter.
                HomeNewsAdapter homeNewsAdapter = new HomeNewsAdapter(context, blist);
                gridView.setAdapter(homeNewsAdapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(context, WebInfoActivity.class);
                        // The detail page URL is WEB_VIEW_LOAD_ID followed by the clicked item's
                        // numeric id.
                        intent.putExtra("url", Content.WEB_VIEW_LOAD_ID + blist.get(position).getId());
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onError(String error) {

            }
        });

        OKHttpUtil.questPost(Content.GET_SLID_IMAGE, MainActivity.this, new OKHttpUtil.httpCallBack() {
            @Override
            public void onSuccess(JsonElement response) {

                // Both lists are cleared before refilling, so a repeated response replaces the
                // banner data instead of appending to it.
                imgs.clear();
                banner_list.clear();
                JsonArray datas = response.getAsJsonObject().getAsJsonArray("data");
                for (int i = 0; i < datas.size(); i++) {
                    JsonObject item = datas.get(i).getAsJsonObject();
                    BannerBean bean = new BannerBean();
                    bean.setImg_url(ImageUtils.getRealImgUrl(item.get("F_newsImage").getAsString()));
                    bean.setUrl(item.get("F_Url").getAsString());
                    bean.setTitle(item.get("F_title").getAsString());
                    banner_list.add(bean);
                    imgs.add(bean.getImg_url());
                }
                //加上怀化总规
                BannerBean bean = new BannerBean();
                // Id 1001 marks this fixed last entry; the banner click handler sends it to
                // ZGKGActivity instead of a web page, which is why its URL is empty.
                bean.setId(1001);
                bean.setImg_url(ImageUtils.getRealImgUrl("/NewsImages/image/zg1.png"));
                bean.setUrl("");
                bean.setTitle("怀化市城市总体规划");
                banner_list.add(bean);
                imgs.add(bean.getImg_url());


                // banner_list is never empty here because the fixed entry was just added, so
                // get(0) is safe even when the server returns no data.
                banner_txt.setText(banner_list.get(0).getTitle());
                loadBanner();
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    @Override
    protected void onResume() {
        // convenientBanner was created by initView during onCreate, which runs before onResume;
        // pages turn every 3000 ms.
        super.onResume();
        //开始自动翻页
        convenientBanner.startTurning(3000);
    }

    // 停止自动翻页
    @Override
    protected void onPause() {
        // Stops auto-turning while the activity is not in the foreground; onResume restarts it.
        super.onPause();
        //停止翻页
        convenientBanner.stopTurning();
    }

    /**
     * Sends an app type code and the installed version string to the update endpoint; tag(this)
     * groups the request under this activity.
     */
    private void checkUpdate() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("appType", "8");
        httpParams.put("curVersion", WisdomUtils.getVersion(context));
        OkGo.post(Content.GET_APP_UPDATE_LIST).params(httpParams).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    Log.e("json_response", s);
                    JsonParser parser = new JsonParser();
                    JsonObject object = parser.parse(s).getAsJsonObject();
                    // The dialog appears only when Success is true and Data.HTMLUrl is not JSON
                    // null; any parsing exception is swallowed, so malformed responses just show
                    // nothing.
                    boolean success = object.get("Success").getAsBoolean();
                    if (success) {
                        JsonObject data = object.get("Data").getAsJsonObject();
                        JsonElement url_path = data.get("HTMLUrl");
                        if (!url_path.isJsonNull()) {
                            final String path = url_path.getAsString();
                            final boolean isMustUpdate = data.get("IsMustUpdate").getAsBoolean();
                            AlertDialog dialog = new AlertDialog.Builder(context)
                                    .setTitle("提示").setMessage("有新版本，请更新")
                                    .setNegativeButton("更新", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Uri uri = Uri.parse(path);
                                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                            startActivity(intent);
                                        }
                                    })
                                    .setNeutralButton("下次再说", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // For a mandatory update, declining closes this
                                            // activity; otherwise the dialog just closes.
                                            if (isMustUpdate) {
                                                finish();
                                            }
                                        }
                                    })
                                    .create();
                            // Non-cancelable, so the user must pick one of the two buttons.
                            dialog.setCancelable(false);
                            dialog.show();
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }
    //判断权限
    protected void checkPermission(String permission) {
        // Before API 23, permissions are granted at install time, so the else branch initialises
        // LocalImageHelper directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0才用动态权限
            int checkPermissionResult = context.checkSelfPermission(permission);
            if (checkPermissionResult != PackageManager.PERMISSION_GRANTED) {
                // When not yet granted, a request is issued with code 101 and LocalImageHelper is
                // not initialised in this method.
                requestPermissions(new String[]{permission}, 101);
            } else {
                switch (permission) {
                    case Manifest.permission.READ_EXTERNAL_STORAGE:
                        // READ_EXTERNAL_STORAGE is the only case here that does any work.
                        LocalImageHelper.init(MyApplication.getInstance());
                        break;
                    case Manifest.permission.READ_PHONE_STATE:
                        break;
                    default:
                        break;
                }
            }
        } else {
            //6.0以下无需动态申请，直接初始化
            LocalImageHelper.init(MyApplication.getInstance());
        }
    }

    /**
     * Page view for the banner: one ImageView per page whose tag holds the page position, so a
     * click can find its BannerBean.
     */
    @SuppressWarnings("deprecation")
    public class LocalImageHolderView implements Holder<String> {
        private ImageView imageView;

        public LocalImageHolderView() {
        }

        @Override
        public View createView(Context context) {
            // createView builds the view once, and UpdateUI later sets its tag and image; a click
            // before UpdateUI has no tag to read.
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //获取点击的tag
                    int position = Integer.parseInt(v.getTag().toString());
                    // The position from the tag indexes banner_list, which matches imgs order, so
                    // the tapped image maps to its own entry.
                    Intent intent = new Intent(MainActivity.this.context, WebInfoActivity.class);
                    String url = banner_list.get(position).getUrl();
                    // The fixed entry added after the server data leads to ZGKGActivity and never
                    // uses its empty URL.
                    if (banner_list.get(position).getId()==1001){
                        Intent zg_intent=new Intent(context,ZGKGActivity.class);
                        startActivity(zg_intent);
                    }else {
                        // Relative paths get the server address prepended, e.g. "news/a.html"
                        // becomes SERVER_IP + "/news/a.html"; a URL starting with http is used
                        // unchanged.
                        if (!url.startsWith("http")) {//加上服务器域名
                            url = Content.SERVER_IP + "/" + url;
                        }
                        intent.putExtra("url", url);
                        startActivity(intent);
                    }

                }
            });
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // Storing the position here is what the click listener in createView reads back;
            // Picasso shows preview_img while loading and on failure.
            imageView.setTag(position);
            Picasso.with(context).load(data).placeholder(R.drawable.preview_img).error(R.drawable.preview_img).into(imageView);
        }
    }

}
