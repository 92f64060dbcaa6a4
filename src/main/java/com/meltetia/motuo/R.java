package com.meltetia.motuo;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int egame_blue_button_normal=0x7f020000;
        public static final int egame_blue_button_press=0x7f020001;
        public static final int egame_close_button_normal=0x7f020002;
        public static final int egame_close_button_press=0x7f020003;
        public static final int egame_fee_btn_close_selector=0x7f020004;
        public static final int egame_fee_btn_selector=0x7f020005;
        public static final int egame_icon_arrow=0x7f020006;
        public static final int egame_logo_icon=0x7f020007;
        public static final int icon=0x7f020008;
        public static final int pop_up_box_bg=0x7f020009;
        public static final int gc_anim_title=0x7f02000a;
        public static final int gc_arrow_big=0x7f02000b;
        public static final int gc_arrow_little=0x7f02000c;
        public static final int gc_arrow_text=0x7f02000d;
        public static final int gc_center_edit=0x7f02000e;
        public static final int gc_center_help=0x7f02000f;
        public static final int gc_center_recharge=0x7f020010;
        public static final int gc_center_safely=0x7f020011;
        public static final int gc_center_save=0x7f020012;
        public static final int gc_contract_press=0x7f020013;
        public static final int gc_edit_del=0x7f020014;
        public static final int gc_gamehall=0x7f020015;
        public static final int gc_icon_extend=0x7f020016;
        public static final int gc_icon_shrink=0x7f020017;
        public static final int gc_more_game=0x7f020018;
        public static final int gc_notification_icon=0x7f020019;
        public static final int gc_recommend_flow_one=0x7f02001a;
        public static final int gc_recommend_flow_third=0x7f02001b;
        public static final int gc_recommend_flow_two=0x7f02001c;
        public static final int gc_sound_off=0x7f02001d;
        public static final int gc_sound_on=0x7f02001e;
        public static final int gc_start_cmcc=0x7f02001f;
        public static final int gc_start_game=0x7f020020;
        public static final int gc_start_login=0x7f020021;
        public static final int gc_start_logo=0x7f020022;
        public static final int gc_step_focused=0x7f020023;
        public static final int gc_step_unfocus=0x7f020024;
        public static final int gc_title_arrow=0x7f020025;
        public static final int gc_title_logo=0x7f020026;
        public static final int gc_user_center=0x7f020027;
        public static final int ic_launcher=0x7f020028;
    }
    public static final class id {
        public static final int one_text1=0x7f050002;
        public static final int one_text2=0x7f050003;
        public static final int one_text3=0x7f050004;
        public static final int one_text4=0x7f050005;
        public static final int one_btn1=0x7f050006;
        public static final int one_btn2=0x7f050007;
        public static final int two_layout=0x7f050008;
        public static final int two_text=0x7f050009;
        public static final int two_btn=0x7f05000a;
        public static final int line=0x7f05000b;
        public static final int footer=0x7f05000c;
        public static final int close=0x7f05000d;
        public static final int one_btn=0x7f05000e;
        public static final int two_text1=0x7f05000f;
        public static final int two_text2=0x7f050010;
        public static final int two_btn1=0x7f050011;
        public static final int two_btn2=0x7f050012;
        public static final int three_layout=0x7f050013;
        public static final int three_text=0x7f050014;
        public static final int three_btn=0x7f050015;
        public static final int title=0x7f050000;
        public static final int one_layout=0x7f050001;
    }
    public static final class layout {
        public static final int egame_fee_one_confirm_layout=0x7f030000;
        public static final int egame_fee_two_confirm_layout=0x7f030001;
    }
    public static final class raw {
        public static final int opening_sound=0x7f060000;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int g_class_name=0x7f040001;
    }
    public static final class style {
        public static final int AppTheme=0x7f070000;
    }
}
