/*
 * Shows the policies returned by the M161 request for one CORG_NO value in a pull-to-refresh list.
 * For users whose AGT_MERC_CAT is "1", tapping a policy and confirming a dialog opens
 * PolicyDivisionActivity. init creates the empty policies list and starts a refresh. The refresh
 * listener that setOnClick installs empties that list and calls getM161, whose callback fills it
 * and puts a new PolicyAdapter on the list view. The click handler sends the same shared list plus
 * the tapped index.
 */
package com.garredor.exhibitioindustrynzb.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseV4Fragment;
import com.garredor.exhibitioindustrynzb.data.AuthInfo;
import com.garredor.exhibitioindustrynzb.data.EntityUserData;
import com.garredor.exhibitioindustrynzb.data.HttpCode;
import com.garredor.exhibitioindustrynzb.data.Policy;
import com.garredor.exhibitioindustrynzb.http.InvokeHTTP;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;
import com.garredor.exhibitioindustrynzb.ui.activity.PolicyDivisionActivity;
import com.garredor.exhibitioindustrynzb.ui.adapter.PolicyAdapter;
import com.garredor.exhibitioindustrynzb.view.pulltorefresh.BaseRefreshListener;
import com.garredor.exhibitioindustrynzb.view.pulltorefresh.PullToRefreshLayout;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PolicyFragment extends BaseV4Fragment {

    private View rootView;
    private PullToRefreshLayout pullToRefreshLayout;
    private ListView mListView;
    /**
     * Backing list for the adapter and the list handed to PolicyDivisionActivity. It is only ever
     * assigned a new ArrayList, which the Serializable cast in the click handler relies on.
     */
    private List<Policy> policies;
    private PolicyAdapter policyAdapter;
    private String style;


    public PolicyFragment() {

    }

    /**
     * style is sent as CORG_NO. It is kept in the arguments too, so a fragment that the system
     * re-creates through the no-argument constructor gets it back.
     */
    @SuppressLint("ValidFragment")
    public PolicyFragment(String style) {
        this.style = style;
        Bundle args = new Bundle();
        args.putString("style", style);
        setArguments(args);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The field is overwritten from the arguments before init starts the first load, which
        // sends this value.
        style = getArguments().getString("style");
        rootView = inflater.inflate(R.layout.frag_sum_pill_listview, container, false);
        init();
        setOnClick();
        return rootView;
    }

    private void init() {
        pullToRefreshLayout = rootView.findViewById(R.id.pull_listview);
        mListView = rootView.findViewById(R.id.listView);

        policies = new ArrayList<>();
        // Starts the first load; the request itself is made by refresh() in the listener that
        // setOnClick installs.
        pullToRefreshLayout.autoRefresh();
    }

    private void setOnClick() {
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // The old list is emptied and its adapter notified, so the rows vanish at once
                // while the request runs. That adapter keeps the emptied list until a successful
                // reply builds a new adapter.
                if (policies != null) {
                    policies.clear();
                    if (policyAdapter != null) {
                        policyAdapter.notifyDataSetChanged();
                    }
                }
                policies = new ArrayList<>();
                getM161(style);
            }

            @Override
            public void loadMore() {
                // M161 has no page field: the first reply holds every policy, so there is
                // nothing more to load.
                pullToRefreshLayout.finishLoadMore();
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                // Only AGT_MERC_CAT "1" may assign a policy; any other value just logs it. The
                // dialog asks the user to confirm assigning the policy to an agent.
                if (EntityUserData.getCurrentAuthInfo().getAGT_MERC_CAT().equals("1")) {

                    final NormalDialog dialog = new NormalDialog(getActivity());
                    dialog.content("确定要将该政策分配给代理商吗?").showAnim(new BounceTopEnter())
                            .dismissAnim(new SlideBottomExit());
                    dialog.show();

                    // The dialog can only be closed through its buttons: the first listener just
                    // dismisses it, and the second opens the division screen.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setOnBtnClickL(
                            new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    dialog.dismiss();
                                }
                            },
                            new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    Bundle bundle = new Bundle();
                                    // The whole list is sent with the tapped position, so
                                    // PolicyDivisionActivity picks the row itself. position is
                                    // final because this listener reads it after onItemClick
                                    // returns.
                                    bundle.putSerializable("list", (Serializable) policies);
                                    bundle.putInt("position", position);
                                    startActivity(new Intent(getActivity(), PolicyDivisionActivity.class).putExtras(bundle));
                                    dialog.dismiss();
                                }
                            });

                } else {
                    Log.i("代理类型", "onItemClick: "+EntityUserData.getCurrentAuthInfo().getAGT_MERC_CAT());
                }
            }
        });
    }

    private void getM161(String CORG_NO) {

        // Only TRDE_CODE, TOKEN_ID and CORG_NO carry values; the agent id and POS type are sent
        // empty.
        Map<String, String> map = new HashMap<>();
        map.put("TRDE_CODE", OAPPMCA1.M161);
        map.put("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        map.put("QRY_AGT_MERC_ID", "");
        // The concatenation turns a null CORG_NO into the text "null" instead of throwing.
        map.put("CORG_NO", "" + CORG_NO);
        map.put("POS_TYP", "");

        InvokeHTTP.getInstance().invoke(OAPPMCA1.M161, map, new InvokeHTTP.InvokeCallback() {
            @Override
            public void execute(Object object) {
                // Both indicators are stopped first, so the spinner ends on every outcome,
                // including a null reply.
                pullToRefreshLayout.finishRefresh();
                pullToRefreshLayout.finishLoadMore();

                if (object != null) {
                    pullToRefreshLayout.finishRefresh();
                    pullToRefreshLayout.finishLoadMore();
                    Map<String, Object> map = (Map<String, Object>) object;
                    // Success with REC rebuilds the list, and success without REC leaves it empty.
                    // Any other return code calls showView(2).
                    if (HttpCode.MCA00000.equals(map.get(HttpCode.RETURNCODE))) {
                        if (map.containsKey("REC")) {
                            // Each record becomes one Policy in reply order; three records give
                            // three rows. Every copied value is cast to String, so a non-string
                            // value in those keys throws ClassCastException.
                            List<Map<String, Object>> record = (List<Map<String, Object>>) map.get("REC");
                            for (int i = 0; i < record.size(); i++) {
                                Policy policy = new Policy();
                                policy.setPingpai((String) record.get(i).get("CORG_DESC"));
                                policy.setPosstyle((String) record.get(i).get("POS_DESC"));
                                policy.setJjk_feilv((String) record.get(i).get("D_FEE_RATE"));
                                policy.setDjk_feilv((String) record.get(i).get("C_FEE_RATE"));
                                policy.setJjk_fendin((String) record.get(i).get("D_MAX_AMT"));
                                policy.setD0_fuwu((String) record.get(i).get("C_ATTACH_FEE"));
                                policy.setD0_money((String) record.get(i).get("C_FIX_AMT"));
                                policy.setBili((String) record.get(i).get("FES_PER"));
                                policy.setCORG_NO((String) record.get(i).get("CORG_NO"));
                                policies.add(policy);
                            }

                            policyAdapter = new PolicyAdapter(getActivity(), policies);
                            mListView.setAdapter(policyAdapter);
                            policyAdapter.notifyDataSetChanged();
                        }

                    } else {
                        pullToRefreshLayout.showView(2);
                    }


                } else {
                    // A null reply is treated as a network failure: only a toast is shown, and the
                    // list stays as refresh left it.
                    alertToast("请检查当前网络");
                }
            }
        });



    }
}
