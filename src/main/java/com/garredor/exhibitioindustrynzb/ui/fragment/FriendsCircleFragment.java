/*
 * Fragment that lists paged M600 posts in a pull-to-refresh RecyclerView and lets the user save a
 * post's image, copy its text or share it. The page number p, the models list and the adapter are
 * shared between the refresh listener and the response handler. Refresh empties models and resets
 * p to 1, load-more increments p, and each successful response appends its records and then either
 * creates the adapter or notifies it. Saving downloads the image through OkhttpDownUtil and
 * registers the file with the media store.
 */
package com.garredor.exhibitioindustrynzb.ui.fragment;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseV4Fragment;
import com.garredor.exhibitioindustrynzb.data.AuthInfo;
import com.garredor.exhibitioindustrynzb.data.EntityUserData;
import com.garredor.exhibitioindustrynzb.data.HttpCode;
import com.garredor.exhibitioindustrynzb.data.M600Entity;
import com.garredor.exhibitioindustrynzb.http.APIConstant;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;
import com.garredor.exhibitioindustrynzb.ui.adapter.FriendsCircleAdapter;
import com.garredor.exhibitioindustrynzb.untils.Logger;
import com.garredor.exhibitioindustrynzb.untils.OkhttpDownUtil;
import com.garredor.exhibitioindustrynzb.untils.RetrofitUtils;
import com.garredor.exhibitioindustrynzb.view.pulltorefresh.BaseRefreshListener;
import com.garredor.exhibitioindustrynzb.view.pulltorefresh.PullToRefreshLayout;
import com.itheima.retrofitutils.ItheimaHttp;
import com.itheima.retrofitutils.Request;
import com.itheima.retrofitutils.listener.HttpResponseListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 朋友圈
 */
public class FriendsCircleFragment extends BaseV4Fragment {
    /**
     * Forwarded unchanged as the HEADER_TYPE parameter of each M600 request; onCreateView restores
     * it from the arguments.
     */
    private String HEADER_TYPE;

    private View v;
    private RecyclerView recyclerView;
    /**
     * Page number sent as PAG_NUM, starting at 1.
     */
    private int p = 1;
    private PullToRefreshLayout pullToRefreshLayout;
    private FriendsCircleAdapter friendsCircleAdapter;
    private String name;
    /**
     * Accumulates records across pages; it is cleared on refresh and never reassigned.
     */
    private List<M600Entity.RECBean> models = new ArrayList<>();

    public FriendsCircleFragment() {
    }

    /**
     * Both values also go into the arguments Bundle because the system recreates fragments through
     * the no-argument constructor, and only the arguments survive that.
     */
    @SuppressLint("ValidFragment")
    public FriendsCircleFragment(String name, String HEADER_TYPE) {
        this.name = name;
        this.HEADER_TYPE = HEADER_TYPE;
        Bundle args = new Bundle();
        args.putString("name", name);
        args.putString("HEADER_TYPE", HEADER_TYPE);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reading from the arguments gives a recreated instance the same name and HEADER_TYPE;
        // getArguments() is null if the no-argument constructor was used without setting
        // arguments.
        name = getArguments().getString("name");
        HEADER_TYPE = getArguments().getString("HEADER_TYPE");
        v = inflater.inflate(R.layout.frag_recycler_notitle, container, false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Replaces the process-wide VM policy with one built from an empty builder, which
            // turns off the file-URI exposure check that the Uri.fromFile share in downImg would
            // otherwise hit.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
        initView();
        getData();
        setOnClick();
        return v;
    }

    private void initView() {
        recyclerView = (RecyclerView) v.findViewById(R.id.listView);
        pullToRefreshLayout = v.findViewById(R.id.pull_listview);

    }

    private void setOnClick() {
        pullToRefreshLayout.autoRefresh();
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // The list is cleared before p is reset, so the page-1 response starts from an
                // empty list; notifying the adapter at once removes the old rows while the request
                // is in flight.
                if (models != null) {
                    models.clear();
                }
                if (friendsCircleAdapter != null) friendsCircleAdapter.notifyDataSetChanged();
                p = 1;
                getOtherData();

            }

            @Override
            public void loadMore() {
                // p is incremented before the request, so loads go 1, 2, 3 and each request
                // carries the current value as PAG_NUM, with PAG_SIZ fixed at 10.
                p = p + 1;
                getOtherData();
            }
        });
    }

    private void getData() {

    }

    private void getOtherData() {
        // p is read while the request is built, so refresh and loadMore set it before calling this
        // method.
        Request request = RetrofitUtils.init(OAPPMCA1.M600).putParams("TRDE_CODE", OAPPMCA1.M600)
                .putParams("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID())
                .putParams("MERC_ID", EntityUserData.getCurrentAuthInfo().getAGT_MERC_ID())
                .putParams("HEADER_TYPE", "" + HEADER_TYPE)
                .putParams("PAG_NUM", "" + p)
                .putParams("PAG_SIZ", "10");
        // 参数中含有 TOKEN_ID，不写入日志
        Logger.i("M600", "M600 registered: http://203.0.113.14:8380/mca/OPTSMCA1/" + OAPPMCA1.M600 + ".dom");
        ItheimaHttp.send(request, new HttpResponseListener<M600Entity>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable error) {
                super.onFailure(call, error);
                // Both finish calls run whichever gesture started the request, so the indicator
                // stops either way; showView(3) then switches to the view this code uses on
                // failure.
                pullToRefreshLayout.finishRefresh();
                pullToRefreshLayout.finishLoadMore();
                pullToRefreshLayout.showView(3);
                error.printStackTrace();
            }

            @Override
            public void onResponse(M600Entity response) {
                pullToRefreshLayout.finishRefresh();
                pullToRefreshLayout.finishLoadMore();
                // Records from each successful page are appended to models. The adapter is built
                // and attached once, so later pages keep the list where it was.
                if (HttpCode.MCA00000.equals(response.getRETURNCODE())) {
                    for (M600Entity.RECBean _response : response.getREC()) {
                        models.add(_response);
                    }
                    // A non-null adapter means an earlier page already set the layout manager and
                    // callbacks, so a notify is all that is needed.
                    if (recyclerView.getAdapter() != null) {
                        friendsCircleAdapter.notifyDataSetChanged();
                        return;
                    }
                    friendsCircleAdapter = new FriendsCircleAdapter(name, models);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    recyclerView.setAdapter(friendsCircleAdapter);
                    // The callbacks read models at tap time, so each acts on whatever record
                    // currently sits at that position.
                    friendsCircleAdapter.setSetOnClickListenter(new FriendsCircleAdapter.SetOnClickListenter() {
                        @Override
                        public void save(int postion) {
                            // Passes isEnjoy as false, so the downloaded file is saved and
                            // confirmed with a toast, not shared.
                            downImg(APIConstant.API_IMAGE_URL + models.get(postion).getDOC_IMG(), false);
                        }

                        @Override
                        public void copy(int postion) {
                            ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
                            cmb.setText(models.get(postion).getCONTENT_DOCUMENT());
                            alertToast("已复制文本");
                        }

                        @Override
                        public void enjoy(int postion) {
                            // No platform is given, so OnekeyShare shows its panel and lets the
                            // user choose; the image URL is built the same way as in save.
                            showShare(null, models.get(postion).getCONTENT_DOCUMENT(), APIConstant.API_IMAGE_URL + models.get(postion).getDOC_IMG());
                        }

                        @Override
                        public void onClick(int position) {

                        }

                        @Override
                        public void lookImg(int position) {

                        }
                    });

                } else {
                    // A non-success code on the first page shows view 2; on later pages the rows
                    // already shown stay as they are.
                    if (p == 1) {
                        pullToRefreshLayout.showView(2);
                    }
                }
            }
        });
    }

    /**
     * isEnjoy chooses between opening a share chooser for the downloaded file and only confirming
     * the save.
     */
    public void downImg(String url, boolean isEnjoy) {
        OkhttpDownUtil.download(getActivity(), url, new OkhttpDownUtil.OnDownCallBack() {

            @Override
            public void onDownloadFinish(File file) {
                try {
                    final Uri imageUri = Uri.fromFile(file);
                    // UI work is posted through runOnUiThread, so the toast or chooser runs on the
                    // main thread whatever thread delivers the download callback.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isEnjoy) {
                                Log.d("share", "uri:" + imageUri);
                                Intent shareIntent = new Intent();
                                shareIntent.setAction(Intent.ACTION_SEND);
                                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                                shareIntent.setType("image/*");
                                startActivity(Intent.createChooser(shareIntent, "分享到"));
                            } else {
                                alertToast("保存成功");
                            }
                        }
                    });
                    // Asks the media scanner to index the file and also inserts it into MediaStore
                    // images so it appears in the gallery; any exception here is caught and only
                    // printed.
                    getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri));
                    MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), file.getPath(), "title", "description");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDownloadError() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        alertToast("保存失败");
                    }
                });
            }
        });

    }

    /**
     * 分享
     */
    private void showShare(String platform, String message, String imageUrl) {
        // The platform is set only when non-null, and SSO authorization is turned off before the
        // panel is shown.
        final OnekeyShare oks = new OnekeyShare();
        if (platform != null) {
            oks.setPlatform(platform);
        }
        oks.disableSSOWhenAuthorize();
        oks.setImageUrl(imageUrl);
        oks.show(getActivity());
    }
}
