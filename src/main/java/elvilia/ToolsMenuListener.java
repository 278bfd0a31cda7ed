/*
 * Maps a tap in the tools menu to an action chosen by the tapped entry's id. Ids 1 and 3 open a
 * game-box screen or show the entry's message. Ids 2 and 4 open the speed and simulate-click
 * panels. Id 5 opens a picture-in-picture panel after configuring views to exclude, 6 opens screen
 * recording and 7 cloud click plans. An event is uploaded for every tap first. When the stored
 * flag marks a cloud phone, ids 1, 3, 5, 6 and 7 are refused with a toast, and that early return
 * skips closing the drawer popup that every other path closes at the end.
 */
package elvilia;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.raldeto.maiysdk.Manager.MaiySDKManager;
import com.raldeto.maiysdk.bean.MineBean;
import com.raldeto.maiysdk.interfaces.OnCallBackListener;
import com.raldeto.maiysdk.net.SPUtils;
import com.raldeto.maiysdk.ui.fragment.MLMainMineFragment;
import com.raldeto.maiysdk.util.DialogUtil;
import com.raldeto.maiysdk.util.JumpGameBoxUtil;
import com.raldeto.maiysdk.util.UploadEventUtil;
import com.ssy185.app.sdk.GMTBOX;
import com.ssy185.sdk.common.base.inerface.GmtBoxViewListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Click handler for the tools menu. The callback result is the index of the tapped entry in mList.
 */
public class ToolsMenuListener implements OnCallBackListener {

    public final List<MineBean.ToolsDTO> mList;
    public final MLMainMineFragment fragment;

    public ToolsMenuListener(MLMainMineFragment fragment, List<MineBean.ToolsDTO> mList) {
        this.mList = mList;
        this.fragment = fragment;
    }

    @Override
    public void callBack(Object result) {
        // Unboxing throws if result is null or not an Integer, and get throws for an index outside
        // mList.
        int pos = (int) result;
        // The event is recorded before the id is examined, so unknown ids and refused cloud-phone
        // taps are counted as well.
        UploadEventUtil.getInstance(fragment.mContext).createEvents(mList.get(pos).getEventId());
        switch (mList.get(pos).getId()) {
            case "1":
                // Comparing from the literal side means a missing stored value simply does not
                // match and the tool proceeds.
                if ("云手机".equals(SPUtils.getSharedStringData(fragment.mContext, "sp_key_is_yun"))) {
                    Toast.makeText(fragment.mContext, "云手机暂不支持！", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // Only type jumpBox launches the external screen; any other type shows the
                    // entry's msg through the fragment. getType() must be non-null here.
                    if (mList.get(pos).getType().equals("jumpBox")) {
                        JumpGameBoxUtil.jumpGameBox(fragment.mContext, "double_space", "com.gznb.game.ui.manager.activity.AuxiliarySpaceActivity", new HashMap<>());
                    } else {
                        MLMainMineFragment.showToolMessage(fragment, mList.get(pos).getMsg(), mList.get(pos).getType());
                    }
                }
                break;
            case "2":
                // On dismiss the speed panel hands over to the speed popup; the cast requires the
                // fragment's context to be an Activity.
                GMTBOX.openSpeedPanel(new GmtBoxViewListener() {
                    @Override
                    public void onPanelDismiss() {
                        Log.e("aaaaaaaaaa", "加速器");
                        DialogUtil.openSpeedPop(((Activity) fragment.mContext), false);
                    }
                });
                break;
            case "3":
                if ("云手机".equals(SPUtils.getSharedStringData(fragment.mContext, "sp_key_is_yun"))) {
                    Toast.makeText(fragment.mContext, "云手机暂不支持！", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    if (mList.get(pos).getType().equals("jumpBox")) {
                        JumpGameBoxUtil.jumpGameBox(fragment.mContext, "cloud_afk", "com.gznb.game.ui.main.activity.CloudAfkActivity", new HashMap<>());
                    } else {
                        MLMainMineFragment.showToolMessage(fragment, mList.get(pos).getMsg(), mList.get(pos).getType());
                    }
                }
                break;
            case "4":
                GMTBOX.openSimulateClickPanel(new GmtBoxViewListener() {
                    @Override
                    public void onPanelDismiss() {
                        Log.e("aaaaaaaaaa", "连点器");
                    }
                });
                break;
            case "5":
                if ("云手机".equals(SPUtils.getSharedStringData(fragment.mContext, "sp_key_is_yun"))) {
                    Toast.makeText(fragment.mContext, "云手机暂不支持！", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // The exclusion list is handed to the toolbox before openPipPanel is called.
                    ArrayList<String> pipExcludeViewClassNames = new ArrayList<String>();
                    //参数为要排除的视图类的全路径
                    pipExcludeViewClassNames.add("com.raldeto.maiysdk.ui.fragment.MLChatTeamWebViewFragment");
                    pipExcludeViewClassNames.add("com.raldeto.maiysdk.ui.fragment.MLMainCommunicationFragment");
                    pipExcludeViewClassNames.add("com.raldeto.maiysdk.ui.fragment.MLCommunityFragment");
                    pipExcludeViewClassNames.add("com.raldeto.maiysdk.ui.fragment.MLChatTeamFragment");
                    pipExcludeViewClassNames.add("com.raldeto.maiysdk.ui.activity.MLAdWebViewsActivity");
                    pipExcludeViewClassNames.add("android.widget.RelativeLayout");
                    GMTBOX.configPipExcludeViewClassName(pipExcludeViewClassNames);
                    GMTBOX.openPipPanel(new GmtBoxViewListener() {
                        @Override
                        public void onPanelDismiss() {
                            Log.e("aaaaaaaaaa", "小窗模式");
                        }
                    });
                }
                break;
            case "6":
                if ("云手机".equals(SPUtils.getSharedStringData(fragment.mContext, "sp_key_is_yun"))) {
                    Toast.makeText(fragment.mContext, "云手机暂不支持！", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    GMTBOX.openScreenRecordPanel();
                }
                break;
            case "7":
                if ("云手机".equals(SPUtils.getSharedStringData(fragment.mContext, "sp_key_is_yun"))) {
                    Toast.makeText(fragment.mContext, "云手机暂不支持！", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // Unlike the other panels, this one is given the fragment's activity.
                    GMTBOX.openCloudSimulateClickPlansPanel(fragment.getActivity());
                }
                break;
            default:
                break;
        }
        // Reached by every id except refused cloud-phone taps, including unknown ids through
        // default.
        MaiySDKManager.getInstance(fragment.getActivity()).drawerPopupView.putAway(0, "");
    }


}
