/*
 * Lists the integer ids of the app's drawable resources as public static int fields named after
 * each drawable, for code that loads a drawable by id.
 */
package com.telnolio.app;

/**
 * The fields are non-final, so a caller reads each id when its code runs and no id is inlined into
 * other classes at compile time.
 */
public final class R$drawable {
    /**
     * The private constructor keeps the class from being created; only its static fields are used.
     */
    private R$drawable() {}

    /**
     * Each number must match the id that the packaged resources assign to that drawable name. A
     * value that points at no resource makes the lookup fail, and a value that points at another
     * resource loads that one instead.
     */
    public static int bg_back_button = 2131165305;

    public static int bg_card_12 = 2131165306;

    public static int bg_desc = 2131165307;

    public static int bg_image = 2131165308;

    public static int bg_quote = 2131165309;

    public static int button_back = 2131165320;

    public static int button_gradient_primary = 2131165321;

    public static int button_main = 2131165322;

    public static int button_primary = 2131165323;

    public static int button_skip = 2131165324;

    public static int def_cfx = 2131165325;

    public static int def_lfx = 2131165326;

    public static int def_zfx = 2131165327;

    public static int gradient_background_light = 2131165333;

    public static int gradient_black_bottom = 2131165334;

    public static int hot_sign = 2131165335;

    public static int ic_arrow_back = 2131165336;

    public static int ic_heart = 2131165346;

    public static int ic_location = 2131165348;

    public static int ic_point = 2131165356;

    public static int ic_speaker = 2131165358;

    public static int iv_btn_live = 2131165360;

    public static int iv_download = 2131165361;

    public static int live_indicator = 2131165362;

    public static int nav_hot = 2131165421;

    public static int nav_live = 2131165422;

    public static int nav_money = 2131165423;

    public static int nav_video = 2131165424;

    public static int notice_background = 2131165426;

    public static int placeholder = 2131165440;

    public static int play = 2131165441;

    public static int splash = 2131165442;

    public static int tab_bc = 2131165443;

    public static int tab_bc_up = 2131165444;

    public static int tab_home = 2131165445;

    public static int tab_home_up = 2131165446;

    public static int tab_hot = 2131165447;

    public static int tab_hot_up = 2131165448;

    public static int tab_sp = 2131165449;

    public static int tab_sp_up = 2131165450;

    public static int tab_zb = 2131165451;

    public static int tab_zb_up = 2131165452;

    public static int tag_grey = 2131165453;

    public static int tag_orange = 2131165454;

    public static int yinhao = 2131165458;
}
