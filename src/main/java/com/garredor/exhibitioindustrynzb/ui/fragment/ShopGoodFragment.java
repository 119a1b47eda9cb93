/*
 * Shows a pull-to-refresh list of goods fetched from the server for one header type, which also
 * supplies the IS_VIRTUAL request value. onCreateView reads the type from the arguments, binds the
 * views, sends the first request and wires the listeners. The response builds goodsList, writes it
 * to a file cache under the activity cache directory and binds a POSGoodsAdapter through getData,
 * which sets dataLoaded. Row clicks and the adapter's buy and details callbacks open the detail or
 * order screens only once dataLoaded is 1, passing the whole list plus the tapped position. inData
 * rebinds from the same cache file, and downImg saves or shares a downloaded image.
 */
package com.garredor.exhibitioindustrynzb.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseV4Fragment;
import com.garredor.exhibitioindustrynzb.data.AuthInfo;
import com.garredor.exhibitioindustrynzb.data.BDLocationEntity;
import com.garredor.exhibitioindustrynzb.data.EntityGoods;
import com.garredor.exhibitioindustrynzb.data.HttpCode;
import com.garredor.exhibitioindustrynzb.http.InvokeHTTP;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;
import com.garredor.exhibitioindustrynzb.ui.activity.GoodDetialActivity;
import com.garredor.exhibitioindustrynzb.ui.activity.GoodOrderActivity;
import com.garredor.exhibitioindustrynzb.ui.adapter.POSGoodsAdapter;
import com.garredor.exhibitioindustrynzb.untils.DateUtil;
import com.garredor.exhibitioindustrynzb.untils.FileCache;
import com.garredor.exhibitioindustrynzb.untils.Logger;
import com.garredor.exhibitioindustrynzb.untils.OkhttpDownUtil;
import com.garredor.exhibitioindustrynzb.view.pulltorefresh.BaseRefreshListener;
import com.garredor.exhibitioindustrynzb.view.pulltorefresh.PullToRefreshLayout;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopGoodFragment extends BaseV4Fragment{

    /**
     * Request value sent as IS_VIRTUAL; onCreateView reloads it from the arguments bundle, so the
     * value does not depend on which constructor ran.
     */
    private String HEADER_TYPE;
    /**
     * Goods from the latest successful response, or from the cache via inData; a new list replaces
     * it on each success, and it is passed whole, as a Serializable, to the detail and order
     * screens.
     */
    private List<EntityGoods> goodsList;
    private ListView mListView;
    private POSGoodsAdapter adapter;
    private PullToRefreshLayout pullToRefreshLayout;
    private View rootView;
    /**
     * Cache directory path; the goods list is stored at this path plus "index", the file that
     * getM200 writes and inData reads.
     */
    private String mCacheDir;
    /**
     * Set to 1 by getData once an adapter is bound and never reset here; the click handlers check
     * it so a screen is not opened without a list.
     */
    private int dataLoaded = 0;

    /**
     * No-argument constructor for the framework; a fragment recreated through it takes
     * HEADER_TYPE back from its arguments.
     */
    public ShopGoodFragment(){}
    @SuppressLint("ValidFragment")
    public ShopGoodFragment(String type){
        HEADER_TYPE = type;
        Bundle args = new Bundle();
        args.putString("HEADER_TYPE", type);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments must hold a bundle, which only the one-argument constructor sets and the
        // framework keeps on re-creation; a fragment built only with the no-argument constructor
        // has none.
        HEADER_TYPE = getArguments().getString("HEADER_TYPE");
        rootView = inflater.inflate(R.layout.frag_pill_listview, container, false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
        // initView runs first because getM200 and setOnClick use the views and the cache path it
        // fills in.
        initView();
        getM200(HEADER_TYPE);
        setOnClick();

        return rootView;
    }

    private void initView() {

        pullToRefreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.pull_listview);
        mCacheDir = getActivity().getCacheDir().getPath();
        mListView = (ListView) rootView.findViewById(R.id.listView);
    }

    private void setOnClick() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row tap opens the detail screen with the full list and the tapped position;
                // before any data is bound it shows a network-check toast instead.
                if(dataLoaded==1){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("list", (Serializable) goodsList);
                    bundle.putInt("position", position);
                    startActivity(new Intent(getActivity(), GoodDetialActivity.class).putExtras(bundle).putExtra("buy","str"));
                }else {
                    Toast.makeText(getActivity(),"请检查网络", Toast.LENGTH_SHORT).show();
                }

            }
        });
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Clears the shown rows at once; the callback of the new request then replaces
                // goodsList and binds a new adapter.
                if (goodsList != null) goodsList.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
                getM200(HEADER_TYPE);
            }

            @Override
            public void loadMore() {
                // Only one page is ever fetched, so load-more just reports that there are no more
                // goods and closes both spinners.
                alertToast("没有更多商品");
                pullToRefreshLayout.finishRefresh();
                pullToRefreshLayout.finishLoadMore();
            }
        });
    }

    public void getM200(String isVirtual) {
        Map<String, String> params = new HashMap<>();
        params.put("TRDE_CODE", OAPPMCA1.M213);
        params.put("IS_VIRTUAL", isVirtual);
        // Province and city come from the shared location holder when it has a location; otherwise
        // empty strings are sent.
        params.put("PROV_NM", BDLocationEntity.getBdLocationEntity()!=null&&BDLocationEntity.getBdLocationEntity().getBdLocation()!=null?BDLocationEntity.getBdLocationEntity().getBdLocation().getProvince():"");
        params.put("CITY_NM", BDLocationEntity.getBdLocationEntity()!=null&&BDLocationEntity.getBdLocationEntity().getBdLocation()!=null?BDLocationEntity.getBdLocationEntity().getBdLocation().getCity():"");
        params.put("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        // 日志中不输出TOKEN_ID
        Map<String, String> logParams = new HashMap<>(params);
        logParams.remove("TOKEN_ID");
        Logger.i("M213","M213 registered: http://203.0.113.14:8380/mca/OPTSMCA1/" + OAPPMCA1.M213+".dom?"+ DateUtil.mapToStr2(logParams));
        InvokeHTTP.getInstance().invoke(OAPPMCA1.M200, params, new InvokeHTTP.InvokeCallback() {
            @Override
            public void execute(Object result) {
                // Both spinners are closed before any check, so a null or failed response still
                // ends the refresh animation.
                pullToRefreshLayout.finishRefresh();
                pullToRefreshLayout.finishLoadMore();
                if (result != null) {
                    Map<String, Object> resultMap = (Map<String, Object>) result;
                    if (HttpCode.MCA00000.equals(resultMap.get(HttpCode.RETURNCODE))) {
                        if (resultMap.containsKey("REC")){
                            // A fresh list is built rather than appended to, so each success
                            // replaces all rows; any key missing from a row gives a null field.
                            goodsList = new ArrayList<EntityGoods>();

                            List<Map<String, String>> resultList = (List<Map<String, String>>) resultMap.get("REC");
                            for (int i=0; i<resultList.size();i++) {
                                EntityGoods goods = new EntityGoods();
                                goods.add(resultList.get(i).get("GOODS_ID"), resultList.get(i).get("IMG_URL"), resultList.get(i).get("GOODS_NM"),
                                        resultList.get(i).get("DESCRIBE"), resultList.get(i).get("PRICE"), resultList.get(i).get("LINK_URL"));
                                goodsList.add(goods);
                            }
                            // Writes the list to the cache file that inData reads back.
                            FileCache.save(goodsList, mCacheDir + File.separator + "index", getActivity());
                            try {

                              getData();
                            } catch (Exception e) {
                            }
                        }
                    }
                }

            }
        });
    }
    /**
     * Adapter callback for a row's buy action; once data is bound it opens the order screen with
     * the list and the position.
     */
    private POSGoodsAdapter.Buy buy = new POSGoodsAdapter.Buy() {
        @Override
        public void listViewItemClick(int position, View view) {
            if(dataLoaded==1){
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", (Serializable) goodsList);
                bundle.putInt("position", position);
                startActivity(new Intent(getActivity(), GoodOrderActivity.class).putExtras(bundle));
            }else {
                Toast.makeText(getActivity(),"请检查网络", Toast.LENGTH_SHORT).show();
            }

        }
    };

    /**
     * Adapter callback for a row's details action; it opens the same screen with the same extras
     * as a plain row tap.
     */
    private POSGoodsAdapter.Details details = new POSGoodsAdapter.Details() {
        @Override
        public void listViewItemClick(int position, View view) {
            if(dataLoaded==1){
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", (Serializable) goodsList);
                bundle.putInt("position", position);
                startActivity(new Intent(getActivity(), GoodDetialActivity.class).putExtras(bundle).putExtra("buy","str"));
            }else {
                Toast.makeText(getActivity(),"请检查网络", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * 当数据不为null时，显示数据。
     */
    private void getData() {
        // The activity check covers a response that arrives after the fragment has left its
        // activity; a new adapter is made on every call, and dataLoaded is set only after it is
        // bound.
        if (getActivity() != null && goodsList != null){
            adapter = new POSGoodsAdapter(getActivity(), goodsList,details,buy,mListView);
                adapter.notifyDataSetChanged();
                mListView.setAdapter(adapter);
                dataLoaded=1;
            }
        }


    /**
     * 从缓存加载数据
     */
    public void inData() {

        // Reads the list saved by getM200; dataLoaded is left unchanged, so clicks stay gated
        // until a network response binds data.
        goodsList = (ArrayList<EntityGoods>) FileCache.load(mCacheDir + File.separator + "index", getActivity());
        if (goodsList != null){

            adapter = new POSGoodsAdapter(getActivity(), goodsList,details,buy,mListView);
            adapter.notifyDataSetChanged();
            mListView.setAdapter(adapter);
        }

    }

    public void downImg(String imgUrl,boolean share) {

        // Both download callbacks call getActivity and post their UI work through runOnUiThread,
        // so the fragment must still have its activity when they fire.
        OkhttpDownUtil.download(getActivity(), imgUrl, new OkhttpDownUtil.OnDownCallBack() {
            @Override
            public void onDownloadError() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        alertToast("保存失败");
                    }
                });
            }

            @Override
            public void onDownloadFinish(File file) {
                try {
                    // The same file URI feeds the share intent and the media-scanner broadcast.
                    final Uri uri = Uri.fromFile(file);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // share picks the action: true opens a chooser to send the image,
                            // false only confirms the save with a toast.
                            if(share){
                            Log.d("share", "uri:" + uri);
                            Intent shareIntent = new Intent();
                            shareIntent.setAction(Intent.ACTION_SEND);
                            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                            shareIntent.setType("image/*");
                            startActivity(Intent.createChooser(shareIntent, "分享到"));
                            }else {
                                alertToast("保存成功");
                            }
                        }
                    });
                    // Runs for both save and share: it announces the file to the media scanner and
                    // inserts a copy into the image store; any exception here is printed and
                    // swallowed.
                    getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                    MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), file.getPath(), "title", "description");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds a one-key share panel for the image at path; a null platform leaves the choice to the
     * panel, and text is not passed on.
     */
    private void showShare(String platform,String text,String path) {
        OnekeyShare oks = new OnekeyShare();
        if (platform != null) {
            oks.setPlatform(platform);
        }
        oks.disableSSOWhenAuthorize();

        oks.setImageUrl(path);
        oks.show(getActivity());
    }
}
