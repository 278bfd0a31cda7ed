/*
 * Applies per-variant styling to views: image resources, background drawables, colors and a
 * loading layout. Most methods read an integer agent flag from DataUtil.getAgentFlag. Values 1
 * through 5 each pick their own resource name, and any other value falls back to a default name.
 * Each method then resolves that name through ResourceUtil and sets the result on the view passed
 * in, or returns it. setBackgroundThemeColor and setTextThemeColor instead parse the color string
 * from DataUtil.getThemeColor. The class holds no state of its own, so calls can be made in any
 * order.
 */
package com.raldeto.maiysdk.util;

import elvilia.BackgroundUtil;
import elvilia.StringUtil;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldeto.maiysdk.net.DataUtil;

/**
 * Stateless holder of static helpers. Each flag-driven method calls DataUtil.getAgentFlag again on
 * every call, so a changed flag affects later calls. Views that were styled before the change keep
 * their old resources until they are styled again.
 */
public class SetThemeColorUtil {

    /**
     * Sets one bottom-navigation icon on imageView. index picks the slot by resource name: 1 is
     * welfare, 2 is chat, 3 is activity, and any other value is mine. isTheme decides whether the
     * per-variant icon set is used at all. The imageView must not be null, because every path
     * calls setImageResource on it.
     */
    public static void setMainIcon(Context context, ImageView imageView, int index,
                                   boolean isTheme) {
        // With theming off, the agent flag is never read. A neutral icon set whose names contain
        // "default" is used instead. This set is a different one from the fallback set that
        // setDefaultMainIcon uses for unknown flags.
        if (!isTheme) {
            String resourceStr = "";
            // Only 1, 2 and 3 have their own cases. For example, index 0, a negative index or
            // index 4 all reach the default branch and show the mine icon.
            switch (index) {
                case 1:
                    resourceStr = "ml_ic_nav_default_welfare";
                    break;
                case 2:
                    resourceStr = "ml_ic_nav_default_chat";
                    break;
                case 3:
                    resourceStr = "ml_ic_nav_default_activity";
                    break;
                default:
                    resourceStr = "ml_ic_nav_default_mine";
                    break;
            }
            // The early return keeps the themed switch below from overwriting the neutral icon
            // that was just set.
            imageView.setImageResource(ResourceUtil.getMipapId(context, resourceStr));
            return;
        }

        // The flag is read once and then drives both levels of the nested switch. Each outer case
        // holds the same four-way index switch, which differs only in the resource-name infix.
        int agentFlag = DataUtil.getAgentFlag(context);


        switch (agentFlag) {
            // Flags 1 to 5 each have a full copy of the index mapping. When a new variant is
            // added, it needs its own outer case with all four index cases, or it falls through to
            // setDefaultMainIcon.
            case 1:
                switch (index) {
                    case 1:
                        imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_nav_52wan_welfare"));
                        break;
                    case 2:
                        imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_nav_52wan_chat"));
                        break;
                    case 3:
                        imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_nav_52wan_activity"));
                        break;
                    default:
                        imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_nav_52wan_mine"));
                        break;
                }

                break;
            // Same index-to-slot mapping as case 1, with the second variant's infix.
            case 2:
                switch (index) {
                    case 1:
                        imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_nav_heigu_welfare"));
                        break;
                    case 2:
                        imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_nav_heigu_chat"));
                        break;
                    case 3:
                        imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_nav_heigu_activity"));
                        break;
                    default:
                        imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_nav_heigu_mine"));
                        break;
                }
                break;
            // Same mapping again, for the third variant's resource names.
            case 3:
                switch (index) {
                    case 1:
                        imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_nav_huizhua_welfare"));
                        break;
                    case 2:
                        imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_nav_huizhua_chat"));
                        break;
                    case 3:
                        imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_nav_huizhua_activity"));
                        break;
                    default:
                        imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_nav_huizhua_mine"));
                        break;
                }
                break;
            // Flag 4 uses names carrying the "005" infix. The digits are part of the resource
            // name, not a number that the code computes.
            case 4:
                switch (index) {
                    case 1:
                        imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_nav_005_welfare"));
                        break;
                    case 2:
                        imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_nav_005_chat"));
                        break;
                    case 3:
                        imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_nav_005_activity"));
                        break;
                    default:
                        imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_nav_005_mine"));
                        break;
                }
                break;
            // Flag 5 uses names carrying the "001" infix. As with flag 4, the digits are literal
            // name text.
            case 5:
                switch (index) {
                    case 1:
                        imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_nav_001_welfare"));
                        break;
                    case 2:
                        imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_nav_001_chat"));
                        break;
                    case 3:
                        imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_nav_001_activity"));
                        break;
                    default:
                        imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_nav_001_mine"));
                        break;
                }
                break;
            // Any flag outside 1 to 5, including 0 and negative values, delegates here. The index
            // is passed through unchanged, so the same slot mapping applies.
            default:
                setDefaultMainIcon(context, imageView, index);
                break;
        }
    }

    //个人中心中的按钮图标
    public static void setMineIcon(Context context, ImageView imageView, int mineTheme) {
        // The flag is read the same way as in setMainIcon. There is no isTheme switch here, so a
        // flag-based icon is always set.
        int agentFlag = DataUtil.getAgentFlag(context);


        switch (agentFlag) {
            case 1:
                // mineTheme selects the icon by name: 1 is trumpet, 2 is rebates, 3 is account, 4
                // is bill, 5 is message, 6 is game, and anything else is service. For example,
                // mineTheme 7 or 0 shows the service icon.
                switch (mineTheme) {
                    case 1:
                        imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_52wan_trumpet"));
                        break;
                    case 2:
                        imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_52wan_rebates"));
                        break;
                    case 3:
                        imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_52wan_account"));
                        break;
                    case 4:
                        imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_52wan_bill"));
                        break;
                    case 5:
                        imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_52wan_message"));
                        break;
                    case 6:
                        imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_52wan_game"));
                        break;
                    default:
                        imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_52wan_service"));
                        break;
                }
                break;
            // Same seven-way mapping as case 1, with the second variant's infix.
            case 2:
                switch (mineTheme) {
                    case 1:
                        imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_heigu_trumpet"));
                        break;
                    case 2:
                        imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_heigu_rebates"));
                        break;
                    case 3:
                        imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_heigu_account"));
                        break;
                    case 4:
                        imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_heigu_bill"));
                        break;
                    case 5:
                        imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_heigu_message"));
                        break;
                    case 6:
                        imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_heigu_game"));
                        break;
                    default:
                        imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_heigu_service"));
                        break;
                }
                break;
            // Same mapping for the third variant.
            case 3:
                switch (mineTheme) {
                    case 1:
                        imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_huizhua_trumpet"));
                        break;
                    case 2:
                        imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_huizhua_rebates"));
                        break;
                    case 3:
                        imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_huizhua_account"));
                        break;
                    case 4:
                        imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_huizhua_bill"));
                        break;
                    case 5:
                        imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_huizhua_message"));
                        break;
                    case 6:
                        imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_huizhua_game"));
                        break;
                    default:
                        imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_huizhua_service"));
                        break;
                }
                break;
            // Same mapping for flag 4's "005" resource names.
            case 4:
                switch (mineTheme) {
                    case 1:
                        imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_005_trumpet"));
                        break;
                    case 2:
                        imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_005_rebates"));
                        break;
                    case 3:
                        imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_005_account"));
                        break;
                    case 4:
                        imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_005_bill"));
                        break;
                    case 5:
                        imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_005_message"));
                        break;
                    case 6:
                        imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_005_game"));
                        break;
                    default:
                        imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_005_service"));
                        break;
                }
                break;
            // Same mapping for flag 5's "001" resource names.
            case 5:
                switch (mineTheme) {
                    case 1:
                        imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_001_trumpet"));
                        break;
                    case 2:
                        imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_001_rebates"));
                        break;
                    case 3:
                        imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_001_account"));
                        break;
                    case 4:
                        imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_001_bill"));
                        break;
                    case 5:
                        imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_001_message"));
                        break;
                    case 6:
                        imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_001_game"));
                        break;
                    default:
                        imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_001_service"));
                        break;
                }
                break;
            // Unknown flags use the fallback set. mineTheme is passed through, so the 1-to-6
            // mapping and the service default still hold.
            default:
                setDefaultMineIcon(context, imageView, mineTheme);
                break;
        }
    }

    /**
     * Public fallback for navigation icons that ignores the agent flag entirely. Callers can use
     * it directly to force the fallback set. It is also what setMainIcon uses when theming is on
     * but the flag is not 1 to 5.
     */
    public static void setDefaultMainIcon(Context context, ImageView imageView, int index) {
        // Uses the same index rule as setMainIcon: 1, 2 and 3 have their own icons and every other
        // index gets mine. This keeps a slot's meaning the same whichever set is chosen.
        switch (index) {
            case 1:
                imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_nav_milu_welfare"));
                break;
            case 2:
                imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_nav_milu_chat"));
                break;
            case 3:
                imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_nav_milu_activity"));
                break;

            default:
                imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_nav_milu_mine"));
                break;
        }
    }

    /**
     * Fallback for profile-screen icons, independent of the agent flag. setMineIcon uses it for
     * any flag other than 1 to 5.
     */
    public static void setDefaultMineIcon(Context context, ImageView imageView, int mineTheme) {
        // Uses the same mapping as setMineIcon, with six explicit cases and service for everything
        // else. Callers can therefore pass the same mineTheme value to either method.
        switch (mineTheme) {
            case 1:
                imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_milu_trumpet"));
                break;
            case 2:
                imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_milu_rebates"));
                break;
            case 3:
                imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_milu_account"));
                break;
            case 4:
                imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_milu_bill"));
                break;
            case 5:
                imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_milu_message"));
                break;
            case 6:
                imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_milu_game"));
                break;
            default:
                imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_milu_service"));
                break;
        }
    }

    /**
     * Returns the loading drawable for the current flag instead of applying it, so the caller
     * decides where it goes. The lookup uses ResourceUtil.getDrawableId, so these names must exist
     * as drawable resources, not mipmaps.
     */
    public static Drawable getLoadingDrawable(Context context) {
        // Every switch branch, including the default, assigns drawable. The initial null is
        // therefore never what this method returns.
        Drawable drawable = null;
        int agentFlag = DataUtil.getAgentFlag(context);

        // Flags 1 to 5 each get their own loading resource, and every other flag gets the fallback
        // name in the default branch.
        switch (agentFlag) {
            case 1:
                drawable = context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "ml_loading_52wan"));
                break;
            case 2:
                drawable = context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "ml_loading_heigu"));
                break;
            case 3:
                drawable = context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "ml_loading_huizhua"));
                break;
            case 4:
                drawable = context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "ml_loading_005"));
                break;
            case 5:
                drawable = context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "ml_loading_001"));
                break;
            default:
                drawable = context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "ml_loading_milu"));
                break;
        }
        return drawable;
    }

    /**
     * Returns a refresh icon as a Drawable. Unlike getLoadingDrawable, it resolves the names with
     * getMipapId, so they must be mipmap resources. The Drawable is fetched through
     * context.getResources() on every call.
     */
    public static Drawable getRefreshIcon(Context context) {
        Drawable drawable = null;
        int agentFlag = DataUtil.getAgentFlag(context);

        // Uses the same flag split as getLoadingDrawable: 1 to 5 are explicit, and the default
        // branch covers every other value.
        switch (agentFlag) {
            case 1:
                drawable = context.getResources().getDrawable(ResourceUtil.getMipapId(context, "ml_ic_register_refresh_52wan"));
                break;
            case 2:
                drawable = context.getResources().getDrawable(ResourceUtil.getMipapId(context, "ml_ic_register_refresh_heigu"));
                break;
            case 3:
                drawable = context.getResources().getDrawable(ResourceUtil.getMipapId(context, "ml_ic_register_refresh_huizhua"));
                break;
            case 4:
                drawable = context.getResources().getDrawable(ResourceUtil.getMipapId(context, "ml_ic_register_refresh_005"));
                break;
            case 5:
                drawable = context.getResources().getDrawable(ResourceUtil.getMipapId(context, "ml_ic_register_refresh_001"));
                break;
            default:
                drawable = context.getResources().getDrawable(ResourceUtil.getMipapId(context, "ml_ic_register_refresh_milu"));
                break;
        }
        return drawable;
    }

    /**
     * Returns a color resource id, not a color value. A caller must resolve it through the
     * Resources before using it as a color. For the ready-made ARGB int, use getThemeColor16; for
     * a hex string, use getThemeColorStr.
     */
    public static int getThemeColor(Context context) {

        // The fallback name is assigned before the switch, so the empty default branch keeps it.
        // For example, flag 9 resolves the fallback name, while flag 2 resolves the second
        // variant's name.
        String colorStr = "ml_main_color_milu";
        int agentFlag = DataUtil.getAgentFlag(context);

        switch (agentFlag) {
            case 1:
                colorStr = "ml_main_color_52wan";
                break;
            case 2:
                colorStr = "ml_main_color_heigu";
                break;
            case 3:
                colorStr = "ml_main_color_huizhua";
                break;
            case 4:
                colorStr = "ml_main_color_005";
                break;
            case 5:
                colorStr = "ml_main_color_001";
                break;
            default:
                break;
        }

        // The lookup happens once, after the switch, so each branch only has to choose a name.
        return ResourceUtil.getColorId(context, colorStr);
    }

    /**
     * Gives the theme color as a literal ARGB int that can go straight to setTextColor or
     * setBackgroundColor with no resource lookup. Because the values are hard-coded here, they are
     * not read from the color resources that getThemeColor names.
     */
    public static int getThemeColor16(Context context) {
        // Every constant here starts with FF in the alpha byte, so each result is fully opaque.
        // The default value is repeated in the default branch, so unknown flags return the same
        // value as this initial one.
        int color = 0xFFFFC000;
        int agentFlag = DataUtil.getAgentFlag(context);
        // The RGB part for each flag matches the hex string that getThemeColorStr returns for the
        // same flag. Changing one method without the other makes the int and string forms
        // disagree.
        switch (agentFlag) {
            case 1:
                color = 0xFF54C5CD;
                break;
            case 2:
                color = 0xFF00CDC6;
                break;
            case 3:
                color = 0xFFEB424C;
                break;
            case 4:
                color = 0xFF0096FB;
                break;
            case 5:
                color = 0xFFE73B25;
                break;
            default:
                color = 0xFFFFC000;
                break;
        }
        return color;
    }

    /**
     * Gives the theme color as a "#RRGGBB" string for code that needs text, such as markup or
     * Color.parseColor. Color.parseColor("#54C5CD") yields 0xFF54C5CD, which is exactly what
     * getThemeColor16 returns for flag 1.
     */
    public static String getThemeColorStr(Context context) {
        String color = "#FFC000";
        int agentFlag = DataUtil.getAgentFlag(context);
        // The string has six hex digits with no alpha, so parsing it always gives an opaque color.
        // This matches the FF alpha byte used in getThemeColor16.
        switch (agentFlag) {
            case 1:
                color = "#54C5CD";
                break;
            case 2:
                color = "#00CDC6";
                break;
            case 3:
                color = "#EB424C";
                break;
            case 4:
                color = "#0096FB";
                break;
            case 5:
                color = "#E73B25";
                break;
            default:
                color = "#FFC000";
                break;
        }
        return color;
    }

    /**
     * Sets one of two icons, where isLeft chooses the left or the right image. Both names are
     * picked per flag first and then one is chosen, so each variant must provide both resources.
     */
    public static void setActivitySwitch(Context context, ImageView imageView, boolean isLeft) {
        int agentFlag = DataUtil.getAgentFlag(context);
        // Both fallback names are set before the switch. Unknown flags keep them, because the
        // default branch is empty.
        String rightStr = "ml_ic_switch_right_milu";
        String leftStr = "ml_ic_switch_left_milu";
        // Each case replaces both names together, so the left and right icons always come from the
        // same variant.
        switch (agentFlag) {
            case 1:
                rightStr = "ml_ic_switch_right_52wan";
                leftStr = "ml_ic_switch_left_52wan";
                break;
            case 2:
                rightStr = "ml_ic_switch_right_heigu";
                leftStr = "ml_ic_switch_left_heigu";
                break;
            case 3:
                rightStr = "ml_ic_switch_right_huizhua";
                leftStr = "ml_ic_switch_left_huizhua";
                break;
            case 4:
                rightStr = "ml_ic_switch_right_005";
                leftStr = "ml_ic_switch_left_005";
                break;
            case 5:
                rightStr = "ml_ic_switch_right_001";
                leftStr = "ml_ic_switch_left_001";
                break;
            default:
                break;
        }

        // This choice is made after the flag switch, so isLeft has no effect on which variant is
        // used. It only decides which of the pair is set.
        String icon = isLeft ? leftStr : rightStr;
        imageView.setImageResource(ResourceUtil.getMipapId(context, icon));
    }

    /**
     * The color comes from the string in DataUtil.getThemeColor, not from the agent flag, so it
     * can differ from getThemeColor16. An empty string leaves the background unchanged; any other
     * string that is not a valid color still makes Color.parseColor throw.
     */
    public static void setBackgroundThemeColor(Context context, View view) {
        String themeColor = DataUtil.getThemeColor(context);
        if (StringUtil.isEmpty(themeColor)) {
            return;
        }
        view.setBackgroundColor(Color.parseColor(themeColor));

    }

    /**
     * Clears a view's background color to fully transparent. It does not depend on the flag or a
     * Context.
     */
    public static void setBackgroundTransparentColor(View view) {
        // The string has eight hex digits, so its leading 00 is the alpha byte. The parsed value
        // is 0, which is the same int as Color.TRANSPARENT.
        view.setBackgroundColor(Color.parseColor("#00000000"));

    }

    /**
     * Sets a flag-specific background drawable on view. The drawable is chosen by name; this
     * method and setBackgroundWarn, setCircle, setCircle6, setCircleTop10 and setHollowCircle all
     * share the same pattern.
     */
    public static void setBackgroundTrumpet(Context context, View view) {
        int agentFlag = DataUtil.getAgentFlag(context);
        // The fallback name is preassigned, and the empty default branch keeps it for flags
        // outside 1 to 5.
        String imgId = "bg_redius_trumpet_milu";
        switch (agentFlag) {
            case 1:
                imgId = "bg_redius_trumpet_52wan";
                break;
            case 2:
                imgId = "bg_redius_trumpet_heigu";
                break;
            case 3:
                imgId = "bg_redius_trumpet_huizhua";
                break;
            case 4:
                imgId = "bg_redius_trumpet_005";
                break;
            case 5:
                imgId = "bg_redius_trumpet_001";
                break;
            default:
                break;
        }

        // Only the name is passed. Turning it into a drawable and applying it to view is left to
        // BackgroundUtil, which gets both the context and its Resources.
        BackgroundUtil.setDrawableBackground(context, imgId, context.getResources(), view);
    }

    /**
     * Sets the flag-specific background whose names carry "line_4dp". The name is chosen the same
     * way as in setBackgroundTrumpet and handed to the same BackgroundUtil call.
     */
    public static void setBackgroundWarn(Context context, View view) {
        int agentFlag = DataUtil.getAgentFlag(context);
        // The fallback name is kept when the flag is not 1 to 5.
        String imgId = "bg_redius_milu_line_4dp";
        switch (agentFlag) {
            case 1:
                imgId = "bg_redius_52wan_line_4dp";
                break;
            case 2:
                imgId = "bg_redius_heigu_line_4dp";
                break;
            case 3:
                imgId = "bg_redius_huizhua_line_4dp";
                break;
            case 4:
                imgId = "bg_redius_005_line_4dp";
                break;
            case 5:
                imgId = "bg_redius_001_line_4dp";
                break;
            default:
                break;
        }

        BackgroundUtil.setDrawableBackground(context, imgId, context.getResources(), view);
    }

    /**
     * Sets the draggable chat icon. Here the fallback name has no variant suffix, and flags 1 to 5
     * append short suffixes, unlike the full-word infixes the other methods use.
     */
    public static void setChatIcon(Context context, ImageView imageView) {
        String resourceStr = "ml_chat_draggable";
        int agentFlag = DataUtil.getAgentFlag(context);
        switch (agentFlag) {
            case 1:
                resourceStr = "ml_chat_draggable_52";
                break;
            case 2:
                resourceStr = "ml_chat_draggable_hg";
                break;
            case 3:
                resourceStr = "ml_chat_draggable_hz";
                break;
            case 4:
                resourceStr = "ml_chat_draggable_05";
                break;
            case 5:
                resourceStr = "ml_chat_draggable_01";
                break;
            default:
                break;
        }

        // The resolved id comes from the mipmap lookup, so all six names must exist as mipmap
        // resources.
        imageView.setImageResource(ResourceUtil.getMipapId(context, resourceStr));
    }

    /**
     * Shows the checkbox state on imageView. The unchecked image is the same for every flag; only
     * the checked image follows the agent flag.
     */
    public static void setCheckBoxIcon(Context context, ImageView imageView, boolean isCheck) {
        // Returning early skips the flag lookup for unchecked boxes. A flag change therefore has
        // no effect on unchecked checkboxes.
        if (!isCheck) {
            imageView.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_checkbox_default"));
            return;
        }

        // The checked icon starts as the fallback and is replaced for flags 1 to 5.
        String icon = "ml_ic_checkbox_milu";
        int agentFlag = DataUtil.getAgentFlag(context);
        switch (agentFlag) {
            case 1:
                icon = "ml_ic_checkbox_52wan";
                break;
            case 2:
                icon = "ml_ic_checkbox_heigu";
                break;
            case 3:
                icon = "ml_ic_checkbox_huizhua";
                break;
            case 4:
                icon = "ml_ic_checkbox_005";
                break;
            case 5:
                icon = "ml_ic_checkbox_001";
                break;
            default:
                break;
        }


        imageView.setImageResource(ResourceUtil.getMipapId(context, icon));
    }

    /**
     * Sets the flag-specific rounded background, the base variant of the "bg_redius" family,
     * through BackgroundUtil.
     */
    public static void setCircle(Context context, View view) {
        int agentFlag = DataUtil.getAgentFlag(context);
        // Flags outside 1 to 5 keep this fallback name.
        String imgId = "bg_redius_milu";
        switch (agentFlag) {
            case 1:
                imgId = "bg_redius_52wan";
                break;
            case 2:
                imgId = "bg_redius_heigu";
                break;
            case 3:
                imgId = "bg_redius_huizhua";
                break;
            case 4:
                imgId = "bg_redius_005";
                break;
            case 5:
                imgId = "bg_redius_001";
                break;
            default:
                break;
        }

        BackgroundUtil.setDrawableBackground(context, imgId, context.getResources(), view);
    }

    /**
     * Like setCircle, but it picks the names that carry "6dp". Each variant must define its own
     * copy of that drawable.
     */
    public static void setCircle6(Context context, View view) {
        int agentFlag = DataUtil.getAgentFlag(context);
        String imgId = "bg_redius_6dp_milu";
        switch (agentFlag) {
            case 1:
                imgId = "bg_redius_6dp_52wan";
                break;
            case 2:
                imgId = "bg_redius_6dp_heigu";
                break;
            case 3:
                imgId = "bg_redius_6dp_huizhua";
                break;
            case 4:
                imgId = "bg_redius_6dp_005";
                break;
            case 5:
                imgId = "bg_redius_6dp_001";
                break;
            default:
                break;
        }

        BackgroundUtil.setDrawableBackground(context, imgId, context.getResources(), view);
    }

    /**
     * Like setCircle, but it picks the names that carry "top10". The flag-to-name pattern is the
     * same, with the fallback for unknown flags.
     */
    public static void setCircleTop10(Context context, View view) {
        int agentFlag = DataUtil.getAgentFlag(context);
        String imgId = "bg_redius_top10_milu";
        switch (agentFlag) {
            case 1:
                imgId = "bg_redius_top10_52wan";
                break;
            case 2:
                imgId = "bg_redius_top10_heigu";
                break;
            case 3:
                imgId = "bg_redius_top10_huizhua";
                break;
            case 4:
                imgId = "bg_redius_top10_005";
                break;
            case 5:
                imgId = "bg_redius_top10_001";
                break;
            default:
                break;
        }

        BackgroundUtil.setDrawableBackground(context, imgId, context.getResources(), view);
    }

    /**
     * Sets the flag-specific edit icon from the mipmap resources.
     */
    public static void setEditIcon(Context context, ImageView imageView) {
        // This fallback is kept when the flag is not 1 to 5, because the default branch is empty.
        String resourceStr = "ml_ic_edit_milu";
        int agentFlag = DataUtil.getAgentFlag(context);
        switch (agentFlag) {
            case 1:
                resourceStr = "ml_ic_edit_52wan";
                break;
            case 2:
                resourceStr = "ml_ic_edit_heigu";
                break;
            case 3:
                resourceStr = "ml_ic_edit_huizhua";
                break;
            case 4:
                resourceStr = "ml_ic_edit_005";
                break;
            case 5:
                resourceStr = "ml_ic_edit_001";
                break;
            default:
                break;
        }

        imageView.setImageResource(ResourceUtil.getMipapId(context, resourceStr));
    }

    /**
     * Sets the flag-specific game-sign icon. The "00" is part of every name here, so each variant
     * must ship that exact resource.
     */
    public static void setGiftGameSignIcon(Context context, ImageView imageView) {
        String resourceStr = "ml_ic_game_sign_00_milu";
        int agentFlag = DataUtil.getAgentFlag(context);
        switch (agentFlag) {
            case 1:
                resourceStr = "ml_ic_game_sign_00_52wan";
                break;
            case 2:
                resourceStr = "ml_ic_game_sign_00_heigu";
                break;
            case 3:
                resourceStr = "ml_ic_game_sign_00_huizhua";
                break;
            case 4:
                resourceStr = "ml_ic_game_sign_00_005";
                break;
            case 5:
                resourceStr = "ml_ic_game_sign_00_001";
                break;
            default:
                break;
        }

        imageView.setImageResource(ResourceUtil.getMipapId(context, resourceStr));
    }

    /**
     * Sets the flag-specific hollow background through BackgroundUtil, following the same pattern
     * as setCircle.
     */
    public static void setHollowCircle(Context context, View view) {
        int agentFlag = DataUtil.getAgentFlag(context);
        String imgId = "bg_redius_hollow_milu";
        switch (agentFlag) {
            case 1:
                imgId = "bg_redius_hollow_52wan";
                break;
            case 2:
                imgId = "bg_redius_hollow_heigu";
                break;
            case 3:
                imgId = "bg_redius_hollow_huizhua";
                break;
            case 4:
                imgId = "bg_redius_hollow_005";
                break;
            case 5:
                imgId = "bg_redius_hollow_001";
                break;
            default:
                break;
        }

        BackgroundUtil.setDrawableBackground(context, imgId, context.getResources(), view);
    }

    /**
     * Inflates and returns a new loading view each call, choosing the layout by flag. The view has
     * no parent, so the caller must add it to a dialog or container before it shows.
     */
    public static View setLoading(Context context) {
        // Every branch, including the default, assigns layoutId. The 0 it starts with never
        // reaches inflate.
        int layoutId = 0;
        int agentFlag = DataUtil.getAgentFlag(context);
        switch (agentFlag) {
            case 1:
                layoutId = ResourceUtil.getLayoutId(context, "ml_dialog_loading_52wan");
                break;
            case 2:
                layoutId = ResourceUtil.getLayoutId(context, "ml_dialog_loading_heigu");
                break;
            case 3:
                layoutId = ResourceUtil.getLayoutId(context, "ml_dialog_loading_huizhua");
                break;
            case 4:
                layoutId = ResourceUtil.getLayoutId(context, "ml_dialog_loading_005");
                break;
            case 5:
                layoutId = ResourceUtil.getLayoutId(context, "ml_dialog_loading_001");
                break;
            default:
                layoutId = ResourceUtil.getLayoutId(context, "ml_dialog_loading_milu");
                break;
        }
        // Because the parent is null, inflate returns the layout's root view itself, without
        // attaching it anywhere.
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    /**
     * Sets the flag-specific login service icon from the mipmap resources.
     */
    public static void setLoginServiceIcon(Context context, ImageView imageView) {
        String resourceStr = "ml_ic_login_service_milu";
        int agentFlag = DataUtil.getAgentFlag(context);
        switch (agentFlag) {
            case 1:
                resourceStr = "ml_ic_login_service_52wan";
                break;
            case 2:
                resourceStr = "ml_ic_login_service_heigu";
                break;
            case 3:
                resourceStr = "ml_ic_login_service_huizhua";
                break;
            case 4:
                resourceStr = "ml_ic_login_service_005";
                break;
            case 5:
                resourceStr = "ml_ic_login_service_001";
                break;
            default:
                break;
        }

        imageView.setImageResource(ResourceUtil.getMipapId(context, resourceStr));
    }

    /**
     * Sets the flag-specific "right" icon, with the fallback used for flags outside 1 to 5.
     */
    public static void setRightIcon(Context context, ImageView imageView) {
        String resourceStr = "ml_ic_right_milu";
        int agentFlag = DataUtil.getAgentFlag(context);
        switch (agentFlag) {
            case 1:
                resourceStr = "ml_ic_right_52wan";
                break;
            case 2:
                resourceStr = "ml_ic_right_heigu";
                break;
            case 3:
                resourceStr = "ml_ic_right_huizhua";
                break;
            case 4:
                resourceStr = "ml_ic_right_005";
                break;
            case 5:
                resourceStr = "ml_ic_right_001";
                break;
            default:
                break;
        }

        imageView.setImageResource(ResourceUtil.getMipapId(context, resourceStr));
    }

    /**
     * Sets the flag-specific switch icon. It is a single image, unlike the left/right pair that
     * setActivitySwitch picks from.
     */
    public static void setSwitchIcon(Context context, ImageView imageView) {
        String resourceStr = "ml_ic_switch_milu";
        int agentFlag = DataUtil.getAgentFlag(context);
        switch (agentFlag) {
            case 1:
                resourceStr = "ml_ic_switch_52wan";
                break;
            case 2:
                resourceStr = "ml_ic_switch_heigu";
                break;
            case 3:
                resourceStr = "ml_ic_switch_huizhua";
                break;
            case 4:
                resourceStr = "ml_ic_switch_005";
                break;
            case 5:
                resourceStr = "ml_ic_switch_001";
                break;
            default:
                break;
        }

        imageView.setImageResource(ResourceUtil.getMipapId(context, resourceStr));
    }

    /**
     * Colors text from the DataUtil.getThemeColor string, not from the agent flag. The result can
     * therefore differ from getThemeColor16 and getThemeColorStr.
     */
    public static void setTextThemeColor(Context context, TextView textView) {
        String themeColor = DataUtil.getThemeColor(context);
        // An empty theme string leaves the text color unchanged. The caller's existing color stays
        // in place rather than being replaced by a default.
        if (StringUtil.isEmpty(themeColor)) {
            return;
        }
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for any other non-empty string. A stored value that is
        // malformed surfaces here as an exception.
        textView.setTextColor(Color.parseColor(themeColor));
    }

    /**
     * Sets the flag-specific warning icon, chosen from the mipmap resources like the other icon
     * helpers.
     */
    public static void setWarnIcon(Context context, ImageView imageView) {
        // Flags outside 1 to 5 keep this fallback name.
        String resourceStr = "ml_ic_warn_milu";
        int agentFlag = DataUtil.getAgentFlag(context);
        switch (agentFlag) {
            case 1:
                resourceStr = "ml_ic_warn_52wan";
                break;
            case 2:
                resourceStr = "ml_ic_warn_heigu";
                break;
            case 3:
                resourceStr = "ml_ic_warn_huizhua";
                break;
            case 4:
                resourceStr = "ml_ic_warn_005";
                break;
            case 5:
                resourceStr = "ml_ic_warn_001";
                break;
            default:
                break;
        }

        imageView.setImageResource(ResourceUtil.getMipapId(context, resourceStr));
    }

}
