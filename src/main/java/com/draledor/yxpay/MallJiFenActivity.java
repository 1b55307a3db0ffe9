/*
 * Shows the points-mall screen: an image carousel at the top and a list of redeemable products
 * below, both filled by two POST requests sent from onCreate. Product JSON is parsed into
 * mallListModels and drawn by MallMainAdpter, and tapping a row opens MallJiFenBuyActivity with
 * that row's pk_id. The carousel starts with five local drawables, then dowloadImageFromodel swaps
 * in server images and trims unused pages and dots. Auto-advance runs on a single-thread scheduler
 * between onStart and onStop, which posts to mHandler so the page change happens on the thread
 * that created the handler.
 */
package com.draledor.yxpay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.draledor.yxpay.global.GlobalConstants;
import com.draledor.yxpay.utils.PrefUtils;
import com.draledor.yxpay.utils.StatusBarUtils;
import com.draledor.yxpay.yxmodel.ImagePathModel;
import com.draledor.yxpay.yxmodel.MallListModel;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MallJiFenActivity extends Activity implements View.OnClickListener {
    Button MallJiFenBackBnt;
    ListView MallMainLV;
    private ProgressDialog progressDialogMall;
    /**
     * Created in dowloadImageFromodel and used there to load each carousel URL into its ImageView.
     */
    BitmapUtils bitmapUtils1;
    //获取轮播信息列表模型
    ArrayList<ImagePathModel> imagemodelList = new ArrayList<>();
    //获取商品列表
    ArrayList<MallListModel> mallListModels = new ArrayList<>();
    /**
     * Reads mallListModels directly, so it must be notified after each append in getMallJson.
     */
    MallMainAdpter mallMainAdpter = new MallMainAdpter();
    //轮播图片设置

    /**
     * 顶部ViewPager相关
     */
    private ViewPager mViewPager;
    /**
     * 本地默认图片资源
     */
    private int[] imageIds = new int[]{
            R.drawable.a,//1
            R.drawable.b,//2
            R.drawable.c,//3
            R.drawable.d,//4
            R.drawable.e,//5
    };
    /**
     * 轮播文字标题
     */
    private String[] titles = new String[]{
            " ",//1
            " ",//2
            " ",//3
            " ",//4
            " "//5
    };
    /**
     * 图片的集合
     */
    private List<ImageView> images;
    /**
     * 点的集合
     */
    private List<View> dots;
    /**
     * 轮播文字标题
     */
    private TextView title;
    /**
     * Page whose dot is currently marked focused; onPageSelected resets this dot to normal before
     * storing the new position.
     */
    private int oldPostion = 0;

    private ViewPagerAdapter adaper;
    /**
     * 定时任务器，类似于TimerTask
     */
    ScheduledExecutorService scheduledExecutorService;
    /**
     * 当前页
     */
    private int currentItem;

    /**
     * HandlerMessage
     */
    private Handler mHandler = new Handler() {
        // Advances one page and wraps to 0 after the last: with five images, currentItem 4 becomes
        // (4 + 1) % 5 = 0. Because it uses images.size(), after trimming to three images the cycle
        // is 0, 1, 2, 0.
        public void handleMessage(Message msg) {
            //改变页码
            currentItem = (currentItem + 1) % images.size();
            mViewPager.setCurrentItem(currentItem);
        }
    };


    /**
     * Order matters here: creatLoop runs before the two requests at the end, because the image
     * callback's dowloadImageFromodel uses the pager, images, dots and adapter it builds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_mall_ji_fen);
        StatusBarUtils.setWindowStatusBarColor(this, R.drawable.bgbule);
        //轮播图片创建
        creatLoop();
        MallJiFenBackBnt = (Button) findViewById(R.id.MallJiFenBackBnt);
        MallJiFenBackBnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //可以兑换商品列表
        MallMainLV = (ListView) findViewById(R.id.MallMainLV);
        MallMainLV.setAdapter(mallMainAdpter);
        // The clicked position indexes mallListModels in MallListItemClick, so rows and list
        // entries must stay in the same order.
        MallMainLV.setOnItemClickListener(new MallListItemClick());
        //获取服务器商品信息
        getSerevMall();
        //获取商品轮播图片
        getNetImges();
    }

    /**
     * 获取商品数据
     */
    private void getSerevMall() {
        //        加载参数
        RequestParams params = new RequestParams();
        // The account comes from preferences saved under us_account, defaulting to null when none
        // is stored.
        params.addBodyParameter("P_sort", "0");
        params.addBodyParameter("us_account", PrefUtils.getString(MallJiFenActivity.this, "us_account", null));
        getMallJson(this, GlobalConstants.URL_030_MallList, params);
    }

    /**
     * Sends the product-list POST asynchronously behind a progress dialog; both callbacks hide the
     * dialog, and on success the body is parsed as a JSON array whose elements become
     * MallListModel rows. cxt is not used; the Toasts use the activity.
     */
    public void getMallJson(Context cxt, String url, RequestParams params) {
        showProgressDialog("易享汽车", "获取产品中...");
        HttpUtils http = new HttpUtils();
        // Cached responses for this HttpUtils instance expire after 10 s (10 * 1000 ms).
        http.configCurrentHttpCacheExpiry(10 * 1000);
        http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> stringResponseInfo) {
                hideProgressDialog();
                // An empty body counts as no products; the list keeps whatever it already showed.
                if (stringResponseInfo.result.length() == 0) {
                    /**
                     * 返回为空，无数据
                     */
                    Toast.makeText(MallJiFenActivity.this, "无数据", Toast.LENGTH_SHORT).show();
                } else {
                    /**
                     * 解析返回的JSON数组
                     */
                    JsonParser parser = new JsonParser();

                    // The body must be a JSON array; elements are appended rather than replacing
                    // the list, so each call adds to rows already loaded.
                    JsonArray jsonArray = parser.parse(stringResponseInfo.result).getAsJsonArray();
                    //创建Gson对象、
                    Gson gson = new Gson();
                    for (JsonElement element : jsonArray) {
                        //使用GSON，直接转成Bean对象
                        MallListModel mallListModel = gson.fromJson(element, MallListModel.class);
                        mallListModels.add(mallListModel);
                    }
                    mallMainAdpter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

                hideProgressDialog();
                Toast.makeText(MallJiFenActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 创建轮播图片
     */
    public void creatLoop() {
        /**
         * 绑定ViewPager和标题title、并给ViewPage设置适配器
         */
        mViewPager = (ViewPager) findViewById(R.id.vp2);
        /**
         * 初始化图片资源
         */
        images = new ArrayList<ImageView>();
        // One ImageView per local drawable, so the carousel starts with five pages backed by
        // imageIds until server images replace them.
        for (int i = 0; i < imageIds.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setBackgroundResource(imageIds[i]);
            images.add(imageView);
        }
        //点
        dots = new ArrayList<View>();
        // Dots are kept in page order so index i in dots matches page i in images;
        // dowloadImageFromodel trims both from the end together.
        dots.add(findViewById(R.id.dot2_0));
        dots.add(findViewById(R.id.dot2_1));
        dots.add(findViewById(R.id.dot2_2));
        dots.add(findViewById(R.id.dot2_3));
        dots.add(findViewById(R.id.dot2_4));

        /**
         * 设置数据
         */
        title = (TextView) findViewById(R.id.title2);
        title.setText(titles[0]);//显示文字

        adaper = new ViewPagerAdapter();
        mViewPager.setAdapter(adaper);

        /**
         *  监听事件
         */
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                //设置新选中的position并更新选中状态
                title.setText(titles[position]);
                // Marks the new dot focused and the previous one normal, then copies position into
                // currentItem so the next automatic step continues from a page the user swiped to.
                dots.get(position).setBackgroundResource(R.drawable.dot_focused);
                dots.get(oldPostion).setBackgroundResource(R.drawable.dot_normal);
                oldPostion = position;
                currentItem = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        //当Activity显示出来后，每4秒钟切换一次图片显示
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutorService.scheduleWithFixedDelay(new ViewPagesTask(), 4, 4, TimeUnit.SECONDS);
    }

    @Override
    protected void onStop() {
        super.onStop();
        //当Activity不可见的时候停止切换
        if (scheduledExecutorService != null) {
            // shutdown stops further scheduled runs; clearing the field lets onStart create a
            // fresh executor.
            scheduledExecutorService.shutdown();
            scheduledExecutorService = null;
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * [ViewPagerAdapter类]
     * <p>ViewPager转换器，用于加载视图,显示轮播图标</p>
     */
    private class ViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Pages are the ImageViews themselves, so instantiateItem returns the same view it
            // adds.
            return view == o;
        }

        @Override
        public int getItemPosition(Object object) {
            // Views removed from images report POSITION_NONE, so after notifyDataSetChanged the
            // pager destroys the pages trimmed in dowloadImageFromodel while kept views stay in
            // place.
            return images.contains(object) ? POSITION_UNCHANGED : POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same ImageView instance always serves a position; destroyItem removes it from
            // the container before the pager adds it again.
            container.addView(images.get(position));
            return images.get(position);
        }
    }

    /**
     * [ViewPagesTask 类]
     * <p>定时器，实现切换</p>
     */
    private class ViewPagesTask implements Runnable {
        /**
         * Runs on the scheduler thread, so it only posts a message; the page change itself happens
         * in mHandler.
         */
        @Override
        public void run() {
            //更新界面
            mHandler.sendEmptyMessage(0);
        }
    }


    /**
     * 手机自定义加载进度框
     */
    public void showProgressDialog(String title, String message) {
        // Creates the dialog on first use (indeterminate, not cancelable). Later calls update the
        // title and message only while it is still showing, then show it.
        if (progressDialogMall == null)
            progressDialogMall = ProgressDialog.show(MallJiFenActivity.this, title, message, true, false);
        else if (progressDialogMall.isShowing()) {
            progressDialogMall.setTitle(title);
            progressDialogMall.setMessage(message);
        }
        progressDialogMall.show();
    }

    /**
     * 手机自定义加载进度框
     */
    public void hideProgressDialog() {
        // Does nothing when no dialog was created yet or it is already hidden.
        if (progressDialogMall != null && progressDialogMall.isShowing())
            progressDialogMall.dismiss();
    }

    /**
     * 获取服务器轮播图片
     */
    public void getNetImges() {
        //        加载参数
        RequestParams params = new RequestParams();
        params.addBodyParameter("img_sign", "homehead_img");
        getNetServeImges(this, GlobalConstants.URL_035_getNetImages, params);
    }

    /**
     * Parses the response into ImagePathModel entries appended to imagemodelList and, when there
     * is at least one, rebuilds the carousel through dowloadImageFromodel. No progress dialog is
     * shown for this request, and cxt is unused.
     */
    public void getNetServeImges(Context cxt, String url, RequestParams params) {
        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(10 * 1000);
        http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> stringResponseInfo) {
                if (stringResponseInfo.result.length() == 0) {
                    /**
                     * 返回为空，无图片
                     */
                    Toast.makeText(MallJiFenActivity.this, "无图片可以获取", Toast.LENGTH_SHORT).show();
                } else {
                    /**
                     * 解析返回的JSON数组
                     */
                    JsonParser parser = new JsonParser();
                    JsonArray jsonArray = parser.parse(stringResponseInfo.result).getAsJsonArray();
                    //创建Gson对象、
                    Gson gson = new Gson();
                    for (JsonElement element : jsonArray) {
                        //使用GSON，直接转成Bean对象
                        ImagePathModel imagePathModel = gson.fromJson(element, ImagePathModel.class);
                        imagemodelList.add(imagePathModel);
                    }
                    //获取到轮播图片，可以开始加载了
                    if (imagemodelList.size() > 0)
                        dowloadImageFromodel();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(MallJiFenActivity.this, "登陆失败,请稍候再试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 下载网络图片
     */
    public void dowloadImageFromodel() {
        //先查找所有的点，加载图片后再调整显示
        ArrayList<View> dotViews = new ArrayList<>();
        // Looked up separately from dots because dots shrinks during trimming, while these five
        // layout dots keep fixed indexes 0 to 4 for hiding.
        dotViews.add(findViewById(R.id.dot2_0));
        dotViews.add(findViewById(R.id.dot2_1));
        dotViews.add(findViewById(R.id.dot2_2));
        dotViews.add(findViewById(R.id.dot2_3));
        dotViews.add(findViewById(R.id.dot2_4));
        bitmapUtils1 = new BitmapUtils(this);
        //替换已有图片
        int shown = Math.min(imagemodelList.size(), images.size());
        for (int i = 0; i < shown; i++) {
            //使图片放大，到整个ImageView。避免了，周边显示黑色，影响美观
            images.get(i).setScaleType(ImageView.ScaleType.FIT_XY);
            bitmapUtils1.display(images.get(i), "http://" + imagemodelList.get(i).img_url);
        }
        //对于超出部分的图片轮播，先回到保留的页，再移除，并且隐藏圆圈
        mViewPager.setCurrentItem(Math.min(mViewPager.getCurrentItem(), imagemodelList.size() - 1), false);
        // Pages to drop, e.g. 5 - 3 = 2. With 5 or more server images this is zero or negative,
        // and nothing is removed.
        int num = images.size() - imagemodelList.size();
        for (int i = 0; i < num; i++) {
            images.remove(images.size() - 1);
            dots.remove(dots.size() - 1);
            // 4 - i hides from the end: with num 2, dot 4 and then dot 3.
            dotViews.get(4 - i).setVisibility(View.INVISIBLE);
        }
        //刷新轮播
        adaper.notifyDataSetChanged();
    }

    /**
     * 商品列表
     */
    class MallMainAdpter extends BaseAdapter {

        @Override
        public int getCount() {
            return mallListModels.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId are not used by the click handler, which reads mallListModels
            // by position instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row view is reused when given; each call still looks up its child views
            // and resets their content.
            MallListModel mallListModel = mallListModels.get(position);
            if (convertView == null)
                convertView = View.inflate(MallJiFenActivity.this, R.layout.yx_mall_list_item, null);
            //设置图片。区分
            ImageView MallImageview = (ImageView) convertView.findViewById(R.id.MallImageview);
            // Picks a bundled icon by pk_id; any other pk_id leaves the image view as it was.
            if (mallListModel.pk_id.equals("1"))
                MallImageview.setImageResource(R.drawable.mallhongbaoshi);
            else if (mallListModel.pk_id.equals("2"))
                MallImageview.setImageResource(R.drawable.malllanbaoshi);
            else if (mallListModel.pk_id.equals("3"))
                MallImageview.setImageResource(R.drawable.malllbs_x);
            else if (mallListModel.pk_id.equals("4"))
                MallImageview.setImageResource(R.drawable.malllbs_m);
            else if (mallListModel.pk_id.equals("5"))
                MallImageview.setImageResource(R.drawable.malllbs_d);
            else if (mallListModel.pk_id.equals("7"))
                MallImageview.setImageResource(R.drawable.bai_jf);

            TextView MallMainItemNameTV = (TextView) convertView.findViewById(R.id.MallMainItemNameTV);

            TextView MallJiFenCount = (TextView) convertView.findViewById(R.id.MallJiFenCount);
            MallMainItemNameTV.setText(mallListModel.p_name);
            MallJiFenCount.setText(mallListModel.p_price);
            return convertView;
        }
    }

    /**
     * 商品点击
     */
    class MallListItemClick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Passes the tapped product's pk_id inside a Bundle stored under the extra key bundle,
            // which MallJiFenBuyActivity unpacks with getBundleExtra; 0x19 is the request code,
            // and this class has no onActivityResult.
            Intent jumpAct = new Intent(MallJiFenActivity.this, MallJiFenBuyActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("pk_id", mallListModels.get(position).pk_id);
            jumpAct.putExtra("bundle", bundle);
            startActivityForResult(jumpAct, 0x19);
        }
    }
}
