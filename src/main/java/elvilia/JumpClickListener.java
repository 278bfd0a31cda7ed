/*
 * Handles a tap on a popup's action button: it picks a destination from the popup's jump type,
 * opens it, then dismisses the dialog. Most types hand a target key, an activity class name and a
 * parameter map to JumpGameBoxUtil; the newsId and sdk types log a click event and push a web page
 * onto the host fragment's page stack, and the browser type starts a view intent. Unrecognized
 * types open nothing but still close the dialog.
 */
package elvilia;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.raldeto.maiysdk.bean.PopupInfo;
import com.raldeto.maiysdk.ui.fragment.MLChooseTrumpetFragment;
import com.raldeto.maiysdk.ui.fragment.MLWebviewFragment;
import com.raldeto.maiysdk.util.DataRequestUtil;
import com.raldeto.maiysdk.util.JumpGameBoxUtil;

import java.util.HashMap;

public class JumpClickListener implements View.OnClickListener 
{
	public final MLChooseTrumpetFragment fragment;
    public final PopupInfo popInfo;
    public final Context context;
	public final AlertDialog dialog;

    public JumpClickListener(MLChooseTrumpetFragment frag, PopupInfo info, Context c, AlertDialog dlg)
    {
    	fragment = frag;
        popInfo = info;
        context = c;
        dialog = dlg;
    }
    
	@Override
	public void onClick(View view) 
	{
		// The switch compares the jump type string, so a null type throws before the dialog is
		// dismissed.
		switch (popInfo.getAlertInfo().getJumpType()) {
            case "doTask":{
            	final HashMap<String, Object> init = new HashMap<>();
				// Same target as the box case, differing only by this extra parameter.
				init.put("milusdk", "main_zj");
				JumpGameBoxUtil.jumpGameBox(context, "box_main", "com.gznb.game.ui.main.activity.MainActivity", init);
            }
            break;
            case "monthCard":{//月卡
            	final HashMap<String, Object> init = new HashMap<>();
				// Month card and member recharge share one target page; the type value, 2 here and
				// 4 there, selects which section it shows.
				init.put("type", 2);
				JumpGameBoxUtil.jumpGameBox(context, "game_money_card", "com.gznb.game.ui.manager.activity.NewFuliWebViewActivity", init);
            }
            break;
            case "gameId":{
            	final HashMap<String, Object> init = new HashMap<>();
				// The popup value carries the game id; gameName is left empty and type is passed
				// as the string 11.
				init.put("raldeto_gameid", popInfo.getAlertInfo().getValue());
				init.put("gameName", "");
				init.put("type", "11");
				JumpGameBoxUtil.jumpGameBox(context, "game_details", "com.gznb.game.ui.manager.activity.GameDetailActivity", init);
            }
            break;
            case "tradeId":{
            	// An empty value opens the trade home with a back button; otherwise the value is
            	// the trade id for the detail page.
            	if (TextUtils.isEmpty(popInfo.getAlertInfo().getValue())) {
						//判断是否有tradeId
						HashMap<String,Object> init = new HashMap<>();
						init.put("haveBackImg",true);
						JumpGameBoxUtil.jumpGameBox(context,"home_trade","com.gznb.game.ui.main.activity.HomeTradeActivity",init);
					} else {
						HashMap<String,Object> init = new HashMap<>();
						init.put("tradeId",popInfo.getAlertInfo().getValue());
						JumpGameBoxUtil.jumpGameBox(context,"trade_detail","com.gznb.game.ui.main.activity.TradeDetailActivity",init);
					}
            }
            break;
            case "newsId":{
            	final DataRequestUtil requestUtil = DataRequestUtil.getInstance(context);
				requestUtil.getEvent("ClickPop-upAds");
				// The popup value is used as the page address for the web fragment.
				fragment.pages.addFragment(new MLWebviewFragment(popInfo.getAlertInfo().getValue(), ""));
            }
            break;
            case "memberRecharge":{
            	final HashMap<String, Object> init = new HashMap<>();
				init.put("type", 4);
				JumpGameBoxUtil.jumpGameBox(context, "game_money_card", "com.gznb.game.ui.manager.activity.NewFuliWebViewActivity", init);
            }
            break;
            case "box":{
            	final HashMap<String, Object> init = new HashMap<>();
				JumpGameBoxUtil.jumpGameBox(context, "box_main", "com.gznb.game.ui.main.activity.MainActivity", init);
            }
            break;
            case "sdk":{
            	final DataRequestUtil requestUtil = DataRequestUtil.getInstance(context);
				requestUtil.getEvent("ClickPop-upAds");
            	fragment.pages.addFragment(new MLWebviewFragment(popInfo.getAlertInfo().getValue(), ""));
            }
            break;
            case "onlineRecharge":{//在线充值
            	final HashMap<String, Object> init = new HashMap<>();
				init.put("viewType", 1);
				// Unlike the other cases, this one launches from the fragment's activity rather
				// than the stored context.
				JumpGameBoxUtil.jumpGameBox(fragment.getActivity(), "game_pay", "com.gznb.game.ui.manager.activity.PayWebActivity", init);
            }
            break;
            case "browser":{
            	// The value is parsed as a URI and handed to whatever app handles a view action.
            	final Intent it = IntentFactory.create(Intent.ACTION_VIEW);
				it.setData(Uri.parse(popInfo.getAlertInfo().getValue()));
				context.startActivity(it);
            }
            break;
            case "submitRebate":{
            	final HashMap<String,Object> init = new HashMap<>();
				JumpGameBoxUtil.jumpGameBox(context,"flsq_alread","com.gznb.game.ui.main.activity.FlsqAlreadyActivity",init);
            }
            break;
        }
    	// Runs after any case that completes, including unknown types, so the popup closes once
    	// the tap is handled.
    	dialog.dismiss();
	}

}
