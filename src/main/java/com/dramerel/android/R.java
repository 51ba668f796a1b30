package com.dramerel.android;

public final class R {
    public static final class anim {
        public static final int alpha_home=0x7f040000;
        public static final int cycle_interpolator=0x7f040001;
        public static final int dt_dialog_enter_anim=0x7f040002;
        public static final int dt_dialog_exit_anim=0x7f040003;
        public static final int frame_animation_loading=0x7f040004;
        public static final int frame_animation_pullloading=0x7f040005;
        public static final int pophidden_anim=0x7f040006;
        public static final int popshow_anim=0x7f040007;
        public static final int popup_enter=0x7f040008;
        public static final int popup_exit=0x7f040009;
        public static final int push_bottom_in=0x7f04000a;
        public static final int push_bottom_out=0x7f04000b;
        public static final int reverse_anim=0x7f04000c;
        public static final int rotate_down=0x7f04000d;
        public static final int rotate_up=0x7f04000e;
        public static final int rotating=0x7f04000f;
        public static final int scale_home=0x7f040010;
        public static final int scale_home01=0x7f040011;
        public static final int scale_home02=0x7f040012;
        public static final int scale_home03=0x7f040013;
        public static final int set=0x7f040014;
        public static final int sharepop_in=0x7f040015;
        public static final int sharepop_out=0x7f040016;
        public static final int slide_in_from_bottom=0x7f040017;
        public static final int slide_in_from_top=0x7f040018;
        public static final int slide_left_in=0x7f040019;
        public static final int slide_left_out=0x7f04001a;
        public static final int slide_out_to_bottom=0x7f04001b;
        public static final int slide_out_to_top=0x7f04001c;
        public static final int slide_right_in=0x7f04001d;
        public static final int slide_right_out=0x7f04001e;
        public static final int translate_enter_dropdown_list=0x7f04001f;
        public static final int translate_enter_message_ui=0x7f040020;
        public static final int translate_exit_dropdown_list=0x7f040021;
        public static final int zoomin=0x7f040022;
        public static final int zoomout=0x7f040023;
    }
    public static final class array {
        public static final int takePhoto=0x7f090000;
        public static final int transfer_cash_titles=0x7f090001;
    }
    public static final class attr {
        public static final int above_wave_color=0x7f010012;
        public static final int allLineColor=0x7f010049;
        public static final int animationVelocity=0x7f010058;
        public static final int aspect=0x7f010017;
        public static final int blow_wave_color=0x7f010013;
        public static final int borderColor=0x7f01002b;
        public static final int borderRadius=0x7f01002c;
        public static final int borderWidth=0x7f01002a;
        public static final int border_color=0x7f010001;
        public static final int border_width=0x7f010000;
        public static final int circleRadius=0x7f01001a;
        public static final int donut_background_color=0x7f01000c;
        public static final int donut_finished_color=0x7f010005;
        public static final int donut_finished_stroke_width=0x7f010006;
        public static final int donut_inner_bottom_text=0x7f01000d;
        public static final int donut_inner_bottom_text_color=0x7f01000f;
        public static final int donut_inner_bottom_text_size=0x7f01000e;
        public static final int donut_is_regular_invest=0x7f010010;
        public static final int donut_max=0x7f010003;
        public static final int donut_prefix_text=0x7f01000a;
        public static final int donut_progress=0x7f010002;
        public static final int donut_suffix_text=0x7f01000b;
        public static final int donut_text_color=0x7f010009;
        public static final int donut_text_size=0x7f010008;
        public static final int donut_type=0x7f010011;
        public static final int donut_unfinished_color=0x7f010004;
        public static final int donut_unfinished_stroke_width=0x7f010007;
        public static final int dynamicWaveStyle=0x7f01005f;
        public static final int firstButtonBackground=0x7f010044;
        public static final int focusedColor=0x7f010018;
        public static final int fontColor=0x7f010063;
        public static final int fontSize=0x7f010062;
        public static final int insetBottom=0x7f01005e;
        public static final int insetLeft=0x7f01005b;
        public static final int insetRight=0x7f01005c;
        public static final int insetTop=0x7f01005d;
        public static final int lastButtonBackground=0x7f010045;
        public static final int loadingText=0x7f010015;
        public static final int loadingTextAppearance=0x7f010016;
        public static final int measureFactor=0x7f01005a;
        public static final int middleButtonBackground=0x7f010046;
        public static final int normalColor=0x7f010019;
        public static final int offColor=0x7f010055;
        public static final int offDrawable=0x7f01004b;
        public static final int onColor=0x7f010054;
        public static final int onDrawable=0x7f01004a;
        public static final int passwordColor=0x7f01002f;
        public static final int passwordLength=0x7f01002d;
        public static final int passwordRadius=0x7f010030;
        public static final int passwordWidth=0x7f01002e;
        public static final int percent=0x7f010048;
        public static final int progress=0x7f010014;
        public static final int pstsDividerColor=0x7f01001d;
        public static final int pstsDividerPadding=0x7f010020;
        public static final int pstsIndicatorColor=0x7f01001b;
        public static final int pstsIndicatorHeight=0x7f01001e;
        public static final int pstsScrollOffset=0x7f010022;
        public static final int pstsSelectedTabTextColor=0x7f010029;
        public static final int pstsSelectedTabTextSize=0x7f010028;
        public static final int pstsShouldExpand=0x7f010024;
        public static final int pstsTabBackground=0x7f010023;
        public static final int pstsTabPaddingLeftRight=0x7f010021;
        public static final int pstsTabTextColor=0x7f010027;
        public static final int pstsTabTextSize=0x7f010026;
        public static final int pstsTextAllCaps=0x7f010025;
        public static final int pstsUnderlineColor=0x7f01001c;
        public static final int pstsUnderlineHeight=0x7f01001f;
        public static final int ptrAdapterViewBackground=0x7f010041;
        public static final int ptrAnimationStyle=0x7f01003d;
        public static final int ptrDrawable=0x7f010037;
        public static final int ptrDrawableBottom=0x7f010043;
        public static final int ptrDrawableEnd=0x7f010039;
        public static final int ptrDrawableStart=0x7f010038;
        public static final int ptrDrawableTop=0x7f010042;
        public static final int ptrHeaderBackground=0x7f010032;
        public static final int ptrHeaderSubTextColor=0x7f010034;
        public static final int ptrHeaderTextAppearance=0x7f01003b;
        public static final int ptrHeaderTextColor=0x7f010033;
        public static final int ptrListViewExtrasEnabled=0x7f01003f;
        public static final int ptrMode=0x7f010035;
        public static final int ptrOverScroll=0x7f01003a;
        public static final int ptrRefreshableViewBackground=0x7f010031;
        public static final int ptrRotateDrawableWhilePulling=0x7f010040;
        public static final int ptrScrollingWhileRefreshingEnabled=0x7f01003e;
        public static final int ptrShowIndicator=0x7f010036;
        public static final int ptrSubHeaderTextAppearance=0x7f01003c;
        public static final int radius=0x7f010059;
        public static final int selectedBackground=0x7f010060;
        public static final int startWeekDay=0x7f010061;
        public static final int thumbColor=0x7f010056;
        public static final int thumbDrawable=0x7f01004c;
        public static final int thumbPressedColor=0x7f010057;
        public static final int thumb_height=0x7f010053;
        public static final int thumb_margin=0x7f01004d;
        public static final int thumb_marginBottom=0x7f01004f;
        public static final int thumb_marginLeft=0x7f010050;
        public static final int thumb_marginRight=0x7f010051;
        public static final int thumb_marginTop=0x7f01004e;
        public static final int thumb_width=0x7f010052;
        public static final int uniqueButtonBackground=0x7f010047;
    }
    public static final class color {
        public static final int background_tab_pressed=0x7f0a0000;
        public static final int base_broken_graph_view_color=0x7f0a0001;
        public static final int bg_color=0x7f0a0002;
        public static final int black=0x7f0a0003;
        public static final int black80=0x7f0a0004;
        public static final int bottom_tab_text_color=0x7f0a008f;
        public static final int broken_line_color=0x7f0a0005;
        public static final int btn_pressed_col=0x7f0a0006;
        public static final int btn_red_col=0x7f0a0007;
        public static final int circle=0x7f0a0008;
        public static final int color_000000=0x7f0a0009;
        public static final int color_00b1f1=0x7f0a000a;
        public static final int color_26b5ff=0x7f0a000b;
        public static final int color_2b73bd=0x7f0a000c;
        public static final int color_312500=0x7f0a000d;
        public static final int color_333333=0x7f0a000e;
        public static final int color_4d4d4d=0x7f0a000f;
        public static final int color_50000000=0x7f0a0010;
        public static final int color_516177=0x7f0a0011;
        public static final int color_656873=0x7f0a0012;
        public static final int color_666666=0x7f0a0013;
        public static final int color_888888=0x7f0a0014;
        public static final int color_93938F=0x7f0a0015;
        public static final int color_97333333=0x7f0a0016;
        public static final int color_989898=0x7f0a0017;
        public static final int color_999999=0x7f0a0018;
        public static final int color_a0a0a0=0x7f0a0019;
        public static final int color_a46400=0x7f0a001a;
        public static final int color_ababab=0x7f0a001b;
        public static final int color_adadad=0x7f0a001c;
        public static final int color_bbbbbb=0x7f0a001d;
        public static final int color_bfbfbf=0x7f0a001e;
        public static final int color_c6c6c6=0x7f0a001f;
        public static final int color_c9c9c9=0x7f0a0020;
        public static final int color_change=0x7f0a0021;
        public static final int color_d2d2d2=0x7f0a0022;
        public static final int color_dad7e3=0x7f0a0023;
        public static final int color_default_red=0x7f0a0024;
        public static final int color_e6e6e6=0x7f0a0025;
        public static final int color_e7343a=0x7f0a0026;
        public static final int color_ededed=0x7f0a0027;
        public static final int color_ee9200=0x7f0a0028;
        public static final int color_f0f0f0=0x7f0a0029;
        public static final int color_f1f1f1=0x7f0a002a;
        public static final int color_f2f2f2=0x7f0a002b;
        public static final int color_f4f4f4=0x7f0a002c;
        public static final int color_f65c61=0x7f0a002d;
        public static final int color_f7f7f7=0x7f0a002e;
        public static final int color_f8f8f8=0x7f0a002f;
        public static final int color_f98435=0x7f0a0030;
        public static final int color_ff000000=0x7f0a0031;
        public static final int color_ff6633=0x7f0a0032;
        public static final int color_ff6d72=0x7f0a0033;
        public static final int color_ffab37=0x7f0a0034;
        public static final int color_ffdf47=0x7f0a0035;
        public static final int color_fffc2a=0x7f0a0036;
        public static final int color_ffffff=0x7f0a0037;
        public static final int color_line=0x7f0a0038;
        public static final int color_select_back=0x7f0a0039;
        public static final int default_divider_color=0x7f0a003a;
        public static final int default_divider_color_2=0x7f0a003b;
        public static final int default_ev_border_color=0x7f0a003c;
        public static final int default_ev_password_color=0x7f0a003d;
        public static final int detail_middletab_count_text=0x7f0a0090;
        public static final int dialog_bg=0x7f0a003e;
        public static final int gesture_line=0x7f0a003f;
        public static final int gray_text_1=0x7f0a0040;
        public static final int gray_text_2=0x7f0a0041;
        public static final int gray_text_3=0x7f0a0042;
        public static final int gray_text_4=0x7f0a0043;
        public static final int gridview_color=0x7f0a0044;
        public static final int hlb_bg_color=0x7f0a0045;
        public static final int hlc_default_color=0x7f0a0046;
        public static final int hlc_default_title_bar_bg_color=0x7f0a0047;
        public static final int hlc_my_hlc_green=0x7f0a0048;
        public static final int hlc_my_hlc_yellow=0x7f0a0049;
        public static final int hlc_red_btn_color_1=0x7f0a004a;
        public static final int hlc_red_btn_color_2=0x7f0a004b;
        public static final int hlc_theme_color=0x7f0a004c;
        public static final int home_top_tx_color=0x7f0a004d;
        public static final int home_unlogin_bkg=0x7f0a004e;
        public static final int index_tab_font_color=0x7f0a0091;
        public static final int indicator_color=0x7f0a004f;
        public static final int invite_friend_ruto1_tx_color=0x7f0a0050;
        public static final int invite_friend_ruto2_tx_color=0x7f0a0051;
        public static final int invite_friend_ruto_bg_color=0x7f0a0052;
        public static final int invite_friend_ruto_tx_color=0x7f0a0053;
        public static final int item_bg_color=0x7f0a0054;
        public static final int main_content_subtitle_text_color=0x7f0a0055;
        public static final int main_content_text_color=0x7f0a0056;
        public static final int part_regular_top_bg=0x7f0a0057;
        public static final int part_regular_top_tx1=0x7f0a0058;
        public static final int part_regular_top_tx2=0x7f0a0059;
        public static final int pull_down_text_color=0x7f0a005a;
        public static final int rect=0x7f0a005b;
        public static final int red=0x7f0a005c;
        public static final int shadow=0x7f0a005d;
        public static final int skin_title_segment_item_color=0x7f0a0092;
        public static final int text_default_black=0x7f0a005e;
        public static final int title_bg_color=0x7f0a005f;
        public static final int title_color=0x7f0a0060;
        public static final int transparent=0x7f0a0061;
        public static final int triangle=0x7f0a0062;
        public static final int white=0x7f0a0063;
        public static final int yibaopan01=0x7f0a0064;
        public static final int yibaopan02=0x7f0a0065;
        public static final int yibaopan03=0x7f0a0066;
        public static final int yibaopan04=0x7f0a0067;
        public static final int yibaopan05=0x7f0a0068;
        public static final int yibaopan06=0x7f0a0069;
        public static final int yibaopan07=0x7f0a006a;
        public static final int yibaopan08=0x7f0a006b;
        public static final int yibaopan09=0x7f0a006c;
        public static final int yibaopan10=0x7f0a006d;
        public static final int yibaopan11=0x7f0a006e;
        public static final int yibaopan12=0x7f0a006f;
        public static final int yibaopan13=0x7f0a0070;
        public static final int yibaopan14=0x7f0a0071;
        public static final int yibaopan15=0x7f0a0072;
        public static final int yibaopan16=0x7f0a0073;
        public static final int yibaopan17=0x7f0a0074;
        public static final int yibaopan18=0x7f0a0075;
        public static final int yibaopan19=0x7f0a0076;
        public static final int yibaopan20=0x7f0a0077;
        public static final int yibaopan21=0x7f0a0078;
        public static final int yibaopan22=0x7f0a0079;
        public static final int yibaopan23=0x7f0a007a;
        public static final int yibaopan24=0x7f0a007b;
        public static final int yibaopan25=0x7f0a007c;
        public static final int yibaopan26=0x7f0a007d;
        public static final int yibaopan27=0x7f0a007e;
        public static final int yibaopan28=0x7f0a007f;
        public static final int yibaopan29=0x7f0a0080;
        public static final int yibaopan30=0x7f0a0081;
        public static final int yibaopan31=0x7f0a0082;
        public static final int yibaopan32=0x7f0a0083;
        public static final int yibaopan33=0x7f0a0084;
        public static final int yibaopan34=0x7f0a0085;
        public static final int yibaopan35=0x7f0a0086;
        public static final int yibaopan36=0x7f0a0087;
        public static final int yibaopan37=0x7f0a0088;
        public static final int yibaopan38=0x7f0a0089;
        public static final int yibaopan39=0x7f0a008a;
        public static final int yibaopan40=0x7f0a008b;
        public static final int yibaopan41=0x7f0a008c;
        public static final int yibaopan42=0x7f0a008d;
        public static final int yibaopan43=0x7f0a008e;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f07000e;
        public static final int activity_vertical_margin=0x7f07000f;
        public static final int bg_radio=0x7f070010;
        public static final int cell_heigh=0x7f070000;
        public static final int cell_margin_left=0x7f070001;
        public static final int cell_margin_top=0x7f070002;
        public static final int cell_text_size=0x7f070003;
        public static final int cell_width=0x7f070004;
        public static final int custom_ev_border_radius=0x7f070011;
        public static final int custom_ev_border_width=0x7f070012;
        public static final int custom_ev_password_width=0x7f070013;
        public static final int default_ev_border_radius=0x7f070014;
        public static final int default_ev_border_width=0x7f070015;
        public static final int default_ev_password_radius=0x7f070016;
        public static final int default_ev_password_width=0x7f070017;
        public static final int default_indicator_radius=0x7f070018;
        public static final int dialog_corner_radius=0x7f070019;
        public static final int dp_0=0x7f07001a;
        public static final int dp_1=0x7f07001b;
        public static final int dp_10=0x7f07001c;
        public static final int dp_100=0x7f07001d;
        public static final int dp_11=0x7f07001e;
        public static final int dp_12=0x7f07001f;
        public static final int dp_13=0x7f070020;
        public static final int dp_14=0x7f070021;
        public static final int dp_15=0x7f070022;
        public static final int dp_16=0x7f070023;
        public static final int dp_17=0x7f070024;
        public static final int dp_18=0x7f070025;
        public static final int dp_19=0x7f070026;
        public static final int dp_2=0x7f070027;
        public static final int dp_20=0x7f070028;
        public static final int dp_21=0x7f070029;
        public static final int dp_22=0x7f07002a;
        public static final int dp_23=0x7f07002b;
        public static final int dp_24=0x7f07002c;
        public static final int dp_25=0x7f07002d;
        public static final int dp_26=0x7f07002e;
        public static final int dp_27=0x7f07002f;
        public static final int dp_28=0x7f070030;
        public static final int dp_29=0x7f070031;
        public static final int dp_3=0x7f070032;
        public static final int dp_30=0x7f070033;
        public static final int dp_31=0x7f070034;
        public static final int dp_32=0x7f070035;
        public static final int dp_33=0x7f070036;
        public static final int dp_34=0x7f070037;
        public static final int dp_35=0x7f070038;
        public static final int dp_36=0x7f070039;
        public static final int dp_37=0x7f07003a;
        public static final int dp_38=0x7f07003b;
        public static final int dp_39=0x7f07003c;
        public static final int dp_4=0x7f07003d;
        public static final int dp_40=0x7f07003e;
        public static final int dp_400=0x7f07003f;
        public static final int dp_41=0x7f070040;
        public static final int dp_42=0x7f070041;
        public static final int dp_43=0x7f070042;
        public static final int dp_44=0x7f070043;
        public static final int dp_45=0x7f070044;
        public static final int dp_46=0x7f070045;
        public static final int dp_47=0x7f070046;
        public static final int dp_48=0x7f070047;
        public static final int dp_49=0x7f070048;
        public static final int dp_5=0x7f070049;
        public static final int dp_50=0x7f07004a;
        public static final int dp_51=0x7f07004b;
        public static final int dp_52=0x7f07004c;
        public static final int dp_53=0x7f07004d;
        public static final int dp_54=0x7f07004e;
        public static final int dp_55=0x7f07004f;
        public static final int dp_56=0x7f070050;
        public static final int dp_57=0x7f070051;
        public static final int dp_58=0x7f070052;
        public static final int dp_59=0x7f070053;
        public static final int dp_6=0x7f070054;
        public static final int dp_60=0x7f070055;
        public static final int dp_61=0x7f070056;
        public static final int dp_62=0x7f070057;
        public static final int dp_63=0x7f070058;
        public static final int dp_64=0x7f070059;
        public static final int dp_65=0x7f07005a;
        public static final int dp_66=0x7f07005b;
        public static final int dp_67=0x7f07005c;
        public static final int dp_68=0x7f07005d;
        public static final int dp_69=0x7f07005e;
        public static final int dp_7=0x7f07005f;
        public static final int dp_70=0x7f070060;
        public static final int dp_71=0x7f070061;
        public static final int dp_72=0x7f070062;
        public static final int dp_73=0x7f070063;
        public static final int dp_74=0x7f070064;
        public static final int dp_75=0x7f070065;
        public static final int dp_76=0x7f070066;
        public static final int dp_77=0x7f070067;
        public static final int dp_78=0x7f070068;
        public static final int dp_79=0x7f070069;
        public static final int dp_8=0x7f07006a;
        public static final int dp_80=0x7f07006b;
        public static final int dp_81=0x7f07006c;
        public static final int dp_82=0x7f07006d;
        public static final int dp_83=0x7f07006e;
        public static final int dp_84=0x7f07006f;
        public static final int dp_85=0x7f070070;
        public static final int dp_86=0x7f070071;
        public static final int dp_87=0x7f070072;
        public static final int dp_88=0x7f070073;
        public static final int dp_89=0x7f070074;
        public static final int dp_9=0x7f070075;
        public static final int dp_90=0x7f070076;
        public static final int dp_91=0x7f070077;
        public static final int dp_92=0x7f070078;
        public static final int dp_93=0x7f070079;
        public static final int dp_94=0x7f07007a;
        public static final int dp_95=0x7f07007b;
        public static final int dp_96=0x7f07007c;
        public static final int dp_97=0x7f07007d;
        public static final int dp_98=0x7f07007e;
        public static final int dp_99=0x7f07007f;
        public static final int edge_distance=0x7f070080;
        public static final int header_footer_left_right_padding=0x7f070081;
        public static final int header_footer_top_bottom_padding=0x7f070082;
        public static final int hr_width=0x7f070083;
        public static final int index_tab_height=0x7f070084;
        public static final int indicator_corner_radius=0x7f070085;
        public static final int indicator_internal_padding=0x7f070086;
        public static final int indicator_right_padding=0x7f070087;
        public static final int indicators_height=0x7f070088;
        public static final int invest_progress_circle=0x7f070089;
        public static final int invest_progress_wave_height=0x7f07008a;
        public static final int invest_progress_wave_width=0x7f07008b;
        public static final int mine_pading_left=0x7f07008c;
        public static final int padding_5dp=0x7f070005;
        public static final int page_indicator_radius=0x7f07008d;
        public static final int progressbar_height=0x7f07008e;
        public static final int progressbar_width=0x7f07008f;
        public static final int radius_10_dp=0x7f070090;
        public static final int radius_6_dp=0x7f070091;
        public static final int sp_11=0x7f070092;
        public static final int sp_13=0x7f070093;
        public static final int sp_14=0x7f070094;
        public static final int sp_15=0x7f070095;
        public static final int sp_16=0x7f070096;
        public static final int sp_17=0x7f070097;
        public static final int sp_18=0x7f070098;
        public static final int sp_19=0x7f070099;
        public static final int sp_20=0x7f07009a;
        public static final int tab_text_size=0x7f07009b;
        public static final int textsize_32=0x7f07009c;
        public static final int title_bar_height=0x7f07009d;
        public static final int title_icon_width=0x7f07009e;
        public static final int update_bar_height=0x7f07009f;
        public static final int view_padding=0x7f0700a0;
        public static final int view_small_padding=0x7f0700a1;
        public static final int textsize_12sp=0x7f070006;
        public static final int textsize_15sp=0x7f070007;
        public static final int textsize_17sp=0x7f070008;
        public static final int textsize_23sp=0x7f070009;
        public static final int textsize_45sp=0x7f07000a;
        public static final int view_claims_textsize=0x7f07000b;
        public static final int week_left_margin=0x7f07000c;
        public static final int week_top_margin=0x7f07000d;
    }
    public static final class drawable {
        public static final int a_01=0x7f020000;
        public static final int a_02=0x7f020001;
        public static final int a_03=0x7f020002;
        public static final int a_04=0x7f020003;
        public static final int a_05=0x7f020004;
        public static final int a_06=0x7f020005;
        public static final int about_upgrade_service_bg=0x7f020006;
        public static final int action_bg=0x7f020007;
        public static final int action_dividing=0x7f020008;
        public static final int active_circle=0x7f020009;
        public static final int arrow=0x7f02000a;
        public static final int arrow_right_white=0x7f02000b;
        public static final int auth_follow_cb_chd=0x7f02000c;
        public static final int auth_follow_cb_unc=0x7f02000d;
        public static final int background_tab=0x7f02000e;
        public static final int bcbcbc_round_corner_bg=0x7f02000f;
        public static final int bg=0x7f020010;
        public static final int bg_active_circle=0x7f020011;
        public static final int bg_active_item=0x7f020012;
        public static final int bg_cover=0x7f020013;
        public static final int bg_cover_normal=0x7f020014;
        public static final int bg_cover_press=0x7f020015;
        public static final int bg_ding_circle=0x7f020016;
        public static final int bg_edittext=0x7f020017;
        public static final int bg_profit_tab=0x7f020018;
        public static final int bg_progress_line=0x7f020019;
        public static final int bg_project_item_finished=0x7f02001a;
        public static final int bg_title=0x7f02001b;
        public static final int bottom_item_normal=0x7f02001c;
        public static final int bottom_item_pressed=0x7f02001d;
        public static final int bottom_item_selector=0x7f02001e;
        public static final int bottom_red_round_corner_bg=0x7f02001f;
        public static final int bottom_round_corner_bg=0x7f020020;
        public static final int bt_invest_selector=0x7f020021;
        public static final int btn_coupon_info=0x7f020022;
        public static final int btn_gray=0x7f020023;
        public static final int calendar_both=0x7f020024;
        public static final int calendar_interest=0x7f020025;
        public static final int calendar_invest=0x7f020026;
        public static final int calendar_selected=0x7f020027;
        public static final int cash_image=0x7f020028;
        public static final int center_btn=0x7f020029;
        public static final int center_btn_select=0x7f02002a;
        public static final int center_item_normal=0x7f02002b;
        public static final int center_item_pressed=0x7f02002c;
        public static final int center_item_selector=0x7f02002d;
        public static final int check_center_btn=0x7f02002e;
        public static final int check_single_btn=0x7f02002f;
        public static final int chooice_image=0x7f020030;
        public static final int circle_outer=0x7f020031;
        public static final int close_button=0x7f020032;
        public static final int contact_service_bg=0x7f020033;
        public static final int corner_f2f2f2=0x7f020034;
        public static final int corner_ffffff=0x7f020035;
        public static final int custom_image=0x7f020036;
        public static final int daijinquan_new_users=0x7f020037;
        public static final int dark_btn_round_corner_bg=0x7f020038;
        public static final int dark_dialog_round_corner_bg=0x7f020039;
        public static final int dark_red_round_corner_bg=0x7f02003a;
        public static final int dark_time_round_corner_bg=0x7f02003b;
        public static final int dark_white_round_corner_bg=0x7f02003c;
        public static final int dark_white_round_dialog=0x7f02003d;
        public static final int dialog_bg=0x7f02003e;
        public static final int dialog_error_bg=0x7f02003f;
        public static final int dialog_small_round_corner_bg=0x7f020040;
        public static final int dialog_small_round_corner_top_bg=0x7f020041;
        public static final int ding_finance_circle=0x7f020042;
        public static final int ding_finance_circle_top=0x7f020043;
        public static final int ding_line_left=0x7f020044;
        public static final int ding_line_right=0x7f020045;
        public static final int ding_litille=0x7f020046;
        public static final int disable_btn_current=0x7f020047;
        public static final int disable_btn_round_corner_bg=0x7f020048;
        public static final int disk_iamge=0x7f020049;
        public static final int divider=0x7f02004a;
        public static final int divider_horizontal_timeline=0x7f02004b;
        public static final int dot_resetphone=0x7f02004c;
        public static final int dt_dialog_bg=0x7f02004d;
        public static final int earn_seven_help=0x7f02004e;
        public static final int edittext_back=0x7f02004f;
        public static final int edittext_delete_selector=0x7f020050;
        public static final int edittext_pwd_selector=0x7f020051;
        public static final int error=0x7f020052;
        public static final int free_success_image=0x7f020053;
        public static final int free_success_text=0x7f020054;
        public static final int gesture_grid_error=0x7f020055;
        public static final int gesture_grid_focused=0x7f020056;
        public static final int gesture_grid_normal=0x7f020057;
        public static final int gray_point=0x7f020058;
        public static final int gray_round_corner_bg=0x7f020059;
        public static final int gray_round_corner_unselector=0x7f02005a;
        public static final int gray_round_empty_bg=0x7f02005b;
        public static final int grey_round_bg=0x7f02005c;
        public static final int grey_round_empty_bg=0x7f02005d;
        public static final int guide01=0x7f02005e;
        public static final int guide02=0x7f02005f;
        public static final int guide03=0x7f020060;
        public static final int guide04=0x7f020061;
        public static final int guide05=0x7f020062;
        public static final int guide_btn=0x7f020063;
        public static final int guide_btn_enable=0x7f020064;
        public static final int guide_btn_selector=0x7f020065;
        public static final int guide_dot_enable=0x7f020066;
        public static final int guide_dot_normal=0x7f020067;
        public static final int guide_mark=0x7f020068;
        public static final int hlc_recharge_icon=0x7f020069;
        public static final int home_dot=0x7f02006a;
        public static final int home_dot_enable=0x7f02006b;
        public static final int home_ic_sign_in=0x7f02006c;
        public static final int horn_img=0x7f02006d;
        public static final int hot_sel_icon=0x7f02006e;
        public static final int ic_activity_center=0x7f02006f;
        public static final int ic_alreadyprincipal=0x7f020070;
        public static final int ic_alreadytransfer=0x7f020071;
        public static final int ic_annualized_rate_ofreturn=0x7f020072;
        public static final int ic_annualized_rate_ofreturn_sel=0x7f020073;
        public static final int ic_back=0x7f020074;
        public static final int ic_calendar_bottom=0x7f020075;
        public static final int ic_camera=0x7f020076;
        public static final int ic_coupons_experience_money=0x7f020077;
        public static final int ic_coupons_experience_money_used=0x7f020078;
        public static final int ic_coupons_shenghuo_ing=0x7f020079;
        public static final int ic_coupons_shenghuo_ing_used=0x7f02007a;
        public static final int ic_current_circle=0x7f02007b;
        public static final int ic_daijin_coupons=0x7f02007c;
        public static final int ic_daijin_coupons_used=0x7f02007d;
        public static final int ic_day_coupons=0x7f02007e;
        public static final int ic_day_coupons_used=0x7f02007f;
        public static final int ic_default_user=0x7f020080;
        public static final int ic_dialog_close=0x7f020081;
        public static final int ic_dialog_close_select=0x7f020082;
        public static final int ic_ding_toast=0x7f020083;
        public static final int ic_forgot_password=0x7f020084;
        public static final int ic_forgot_password_icon=0x7f020085;
        public static final int ic_help=0x7f020086;
        public static final int ic_home_arrow_down=0x7f020087;
        public static final int ic_home_bank_card=0x7f020088;
        public static final int ic_home_credit_card=0x7f020089;
        public static final int ic_home_setting=0x7f02008a;
        public static final int ic_home_verysign=0x7f02008b;
        public static final int ic_home_xinlangzhifu=0x7f02008c;
        public static final int ic_home_yibaozhifu=0x7f02008d;
        public static final int ic_homepage_aboutus=0x7f02008e;
        public static final int ic_homepage_my_account=0x7f02008f;
        public static final int ic_homepage_setting=0x7f020090;
        public static final int ic_homepage_transaction_records=0x7f020091;
        public static final int ic_how_to_use_fire_coupons=0x7f020092;
        public static final int ic_id_card=0x7f020093;
        public static final int ic_integral_mall=0x7f020094;
        public static final int ic_invest_out=0x7f020095;
        public static final int ic_itp=0x7f020096;
        public static final int ic_launcher=0x7f020097;
        public static final int ic_launcher_qxb=0x7f020098;
        public static final int ic_login_num=0x7f020099;
        public static final int ic_login_pwd=0x7f02009a;
        public static final int ic_month_coupons=0x7f02009b;
        public static final int ic_month_coupons_used=0x7f02009c;
        public static final int ic_my_fire_coupons=0x7f02009d;
        public static final int ic_notice=0x7f02009e;
        public static final int ic_phone=0x7f02009f;
        public static final int ic_phone_num=0x7f0200a0;
        public static final int ic_progress_line=0x7f0200a1;
        public static final int ic_pwd_scan=0x7f0200a2;
        public static final int ic_pwd_scan_press=0x7f0200a3;
        public static final int ic_q_mark=0x7f0200a4;
        public static final int ic_real_name=0x7f0200a5;
        public static final int ic_record_calendar=0x7f0200a6;
        public static final int ic_regular_circle=0x7f0200a7;
        public static final int ic_secret_signal=0x7f0200a8;
        public static final int ic_setting_about_hlc=0x7f0200a9;
        public static final int ic_setting_help=0x7f0200aa;
        public static final int ic_setting_integral_mall=0x7f0200ab;
        public static final int ic_setting_more=0x7f0200ac;
        public static final int ic_setting_my_coupons=0x7f0200ad;
        public static final int ic_setting_photo=0x7f0200ae;
        public static final int ic_setting_security_center=0x7f0200af;
        public static final int ic_setting_svip=0x7f0200b0;
        public static final int ic_setting_sweep=0x7f0200b1;
        public static final int ic_setting_weixin_service=0x7f0200b2;
        public static final int ic_sina_pay=0x7f0200b3;
        public static final int ic_sweep_computer=0x7f0200b4;
        public static final int ic_tip=0x7f0200b5;
        public static final int ic_transaction_records=0x7f0200b6;
        public static final int ic_transaction_records_sel=0x7f0200b7;
        public static final int ic_transfering=0x7f0200b8;
        public static final int ic_validate_code=0x7f0200b9;
        public static final int ic_weixin=0x7f0200ba;
        public static final int icon_back_9=0x7f0200bb;
        public static final int icon_dq=0x7f0200bc;
        public static final int icon_hq=0x7f0200bd;
        public static final int icon_hq_lc_detail=0x7f0200be;
        public static final int icon_hq_sy_detail=0x7f0200bf;
        public static final int icon_nomessage=0x7f0200c0;
        public static final int icon_point=0x7f0200c1;
        public static final int icon_point_pre=0x7f0200c2;
        public static final int icon_raise=0x7f0200c3;
        public static final int iconclose=0x7f0200c4;
        public static final int img_arraw_down=0x7f0200c5;
        public static final int img_arraw_up=0x7f0200c6;
        public static final int img_awkward=0x7f0200c7;
        public static final int img_buy_fail=0x7f0200c8;
        public static final int img_buy_success=0x7f0200c9;
        public static final int img_cancel=0x7f0200ca;
        public static final int img_close_icon_selector=0x7f0200cb;
        public static final int img_guide_down=0x7f0200cc;
        public static final int img_guide_mid=0x7f0200cd;
        public static final int img_guide_up=0x7f0200ce;
        public static final int img_smail=0x7f0200cf;
        public static final int img_transfor=0x7f0200d0;
        public static final int img_up_arraw_red=0x7f0200d1;
        public static final int img_x=0x7f0200d2;
        public static final int img_x_on=0x7f0200d3;
        public static final int index_bg=0x7f0200d4;
        public static final int indicator_bg_bottom=0x7f0200d5;
        public static final int indicator_bg_top=0x7f0200d6;
        public static final int input_code_bank_number=0x7f0200d7;
        public static final int input_code_prompt=0x7f0200d8;
        public static final int invest_btn_selector=0x7f0200d9;
        public static final int invest_details_icon=0x7f0200da;
        public static final int invest_list_soldout=0x7f0200db;
        public static final int invest_round_corner_bg=0x7f0200dc;
        public static final int invest_subscribe_result_img=0x7f0200dd;
        public static final int invest_subscribe_success=0x7f0200de;
        public static final int invite_btn_normal=0x7f0200df;
        public static final int invite_btn_press=0x7f0200e0;
        public static final int invite_friends_bt_bg=0x7f0200e1;
        public static final int invite_friends_img_bg=0x7f0200e2;
        public static final int invite_popupwindow_cancle_pressed=0x7f0200e3;
        public static final int invite_popupwindow_cancle_selector=0x7f0200e4;
        public static final int invite_popupwindow_cancle_unpressed=0x7f0200e5;
        public static final int invite_text_circle=0x7f0200e6;
        public static final int ios_off=0x7f0200e7;
        public static final int item_bg=0x7f0200e8;
        public static final int item_regualr_cash_corner_bg=0x7f0200e9;
        public static final int item_regualr_cash_corner_bg_raise=0x7f0200ea;
        public static final int line_active=0x7f0200eb;
        public static final int line_compound=0x7f0200ec;
        public static final int ll_btn_delete_normal=0x7f0200ed;
        public static final int ll_btn_delete_pressed=0x7f0200ee;
        public static final int load_failed=0x7f0200ef;
        public static final int loading=0x7f0200f0;
        public static final int loading_1=0x7f0200f1;
        public static final int loading_10=0x7f0200f2;
        public static final int loading_11=0x7f0200f3;
        public static final int loading_12=0x7f0200f4;
        public static final int loading_13=0x7f0200f5;
        public static final int loading_14=0x7f0200f6;
        public static final int loading_15=0x7f0200f7;
        public static final int loading_16=0x7f0200f8;
        public static final int loading_17=0x7f0200f9;
        public static final int loading_18=0x7f0200fa;
        public static final int loading_19=0x7f0200fb;
        public static final int loading_2=0x7f0200fc;
        public static final int loading_20=0x7f0200fd;
        public static final int loading_21=0x7f0200fe;
        public static final int loading_22=0x7f0200ff;
        public static final int loading_23=0x7f020100;
        public static final int loading_24=0x7f020101;
        public static final int loading_25=0x7f020102;
        public static final int loading_26=0x7f020103;
        public static final int loading_27=0x7f020104;
        public static final int loading_3=0x7f020105;
        public static final int loading_4=0x7f020106;
        public static final int loading_5=0x7f020107;
        public static final int loading_6=0x7f020108;
        public static final int loading_7=0x7f020109;
        public static final int loading_8=0x7f02010a;
        public static final int loading_9=0x7f02010b;
        public static final int loading_dialog_1=0x7f02010c;
        public static final int loading_dialog_10=0x7f02010d;
        public static final int loading_dialog_11=0x7f02010e;
        public static final int loading_dialog_12=0x7f02010f;
        public static final int loading_dialog_13=0x7f020110;
        public static final int loading_dialog_14=0x7f020111;
        public static final int loading_dialog_15=0x7f020112;
        public static final int loading_dialog_16=0x7f020113;
        public static final int loading_dialog_17=0x7f020114;
        public static final int loading_dialog_18=0x7f020115;
        public static final int loading_dialog_19=0x7f020116;
        public static final int loading_dialog_2=0x7f020117;
        public static final int loading_dialog_20=0x7f020118;
        public static final int loading_dialog_21=0x7f020119;
        public static final int loading_dialog_22=0x7f02011a;
        public static final int loading_dialog_23=0x7f02011b;
        public static final int loading_dialog_24=0x7f02011c;
        public static final int loading_dialog_25=0x7f02011d;
        public static final int loading_dialog_26=0x7f02011e;
        public static final int loading_dialog_27=0x7f02011f;
        public static final int loading_dialog_3=0x7f020120;
        public static final int loading_dialog_4=0x7f020121;
        public static final int loading_dialog_5=0x7f020122;
        public static final int loading_dialog_6=0x7f020123;
        public static final int loading_dialog_7=0x7f020124;
        public static final int loading_dialog_8=0x7f020125;
        public static final int loading_dialog_9=0x7f020126;
        public static final int loading_icon=0x7f020127;
        public static final int loading_radius_bg=0x7f020128;
        public static final int login_avatar_icon=0x7f020129;
        public static final int mask_left=0x7f02012a;
        public static final int mask_right=0x7f02012b;
        public static final int massage_center_no_msg_bg=0x7f02012c;
        public static final int md_back_off=0x7f02012d;
        public static final int md_back_on=0x7f02012e;
        public static final int message_not_read=0x7f02012f;
        public static final int miao_image=0x7f020130;
        public static final int movie_circle=0x7f020131;
        public static final int msg_auth_image=0x7f020132;
        public static final int next_arrow=0x7f020133;
        public static final int no_action_image=0x7f020134;
        public static final int no_action_image_ding=0x7f020135;
        public static final int no_more_data_left=0x7f020136;
        public static final int no_more_data_right=0x7f020137;
        public static final int normal_round_corner_bg=0x7f020138;
        public static final int not_choice_image=0x7f020139;
        public static final int not_reward_history=0x7f02013a;
        public static final int notice_load_failed=0x7f02013b;
        public static final int open_button=0x7f02013c;
        public static final int oval_outer=0x7f02013d;
        public static final int penyouquan=0x7f02013e;
        public static final int pic_fail=0x7f02013f;
        public static final int pic_ing=0x7f020140;
        public static final int pic_network=0x7f020141;
        public static final int pic_nothing=0x7f020142;
        public static final int pic_protect=0x7f020143;
        public static final int pic_success=0x7f020144;
        public static final int pic_teacher=0x7f020145;
        public static final int pink_round_corner_bg=0x7f020146;
        public static final int popwin_close=0x7f020147;
        public static final int pre_arrow=0x7f020148;
        public static final int pro_bkg=0x7f020149;
        public static final int progressbar=0x7f02014a;
        public static final int project_info=0x7f02014b;
        public static final int pulldown__arrow_down=0x7f02014c;
        public static final int pulldown_arrow_up=0x7f02014d;
        public static final int qq=0x7f02014e;
        public static final int qr_code_bg=0x7f02014f;
        public static final int qr_scan_line=0x7f020150;
        public static final int real_time_withdrawals_icon=0x7f020151;
        public static final int recharge_icon=0x7f020152;
        public static final int rectangle_filled_red=0x7f020153;
        public static final int rectangle_filled_write=0x7f020154;
        public static final int rectangle_filled_yellow=0x7f020155;
        public static final int red2_button_selector=0x7f020156;
        public static final int red2_round_corner_bg=0x7f020157;
        public static final int red2_round_corner_bg_sel=0x7f020158;
        public static final int red3_button_selector=0x7f020159;
        public static final int red3_round_corner_bg=0x7f02015a;
        public static final int red3_round_corner_bg_sel=0x7f02015b;
        public static final int red_button_selector=0x7f02015c;
        public static final int red_hollow_corner_bg=0x7f02015d;
        public static final int red_progress_bar=0x7f02015e;
        public static final int red_recendle_bg=0x7f02015f;
        public static final int red_round_corner_bg=0x7f020160;
        public static final int red_round_corner_bg_p=0x7f020161;
        public static final int red_round_empty_bg=0x7f020162;
        public static final int red_round_empty_bg_bold=0x7f020163;
        public static final int refresh_failed=0x7f020164;
        public static final int refresh_succeed=0x7f020165;
        public static final int refreshing=0x7f020166;
        public static final int regular_tip=0x7f020167;
        public static final int regulardetail_lsit_null=0x7f020168;
        public static final int result_exception_phone=0x7f020169;
        public static final int result_prompt=0x7f02016a;
        public static final int reward_history_total=0x7f02016b;
        public static final int right_top_item_normal=0x7f02016c;
        public static final int right_top_item_pressed=0x7f02016d;
        public static final int right_top_item_selector=0x7f02016e;
        public static final int round_corner_bg=0x7f02016f;
        public static final int round_corner_red=0x7f020170;
        public static final int seld_out_gray_icon=0x7f020171;
        public static final int select_image_red=0x7f020172;
        public static final int select_pay_ways_bg=0x7f020173;
        public static final int select_pay_ways_btn_normal=0x7f020174;
        public static final int select_pay_ways_btn_press=0x7f020175;
        public static final int select_sms_verification=0x7f020176;
        public static final int select_tip=0x7f020177;
        public static final int selector_home_page_btn=0x7f020178;
        public static final int selector_invest_regular=0x7f020179;
        public static final int selector_invest_text_color=0x7f02017a;
        public static final int selector_month_text_color=0x7f02017b;
        public static final int selector_text_color=0x7f02017c;
        public static final int shadow=0x7f02017d;
        public static final int shape_bg_tel=0x7f02017e;
        public static final int shape_loading_now_page_bg=0x7f02017f;
        public static final int shuhui_bukedian=0x7f020180;
        public static final int single_btn=0x7f020181;
        public static final int single_btn_select=0x7f020182;
        public static final int square_filled_write=0x7f020183;
        public static final int ssdk_auth_title_back=0x7f020184;
        public static final int ssdk_back_arr=0x7f020185;
        public static final int ssdk_logo=0x7f020186;
        public static final int ssdk_oks_ptr_ptr=0x7f020187;
        public static final int ssdk_oks_shake_to_share_back=0x7f020188;
        public static final int ssdk_oks_yaoyiyao=0x7f020189;
        public static final int ssdk_title_div=0x7f02018a;
        public static final int step01=0x7f02018b;
        public static final int step01_anim=0x7f02018c;
        public static final int step02=0x7f02018d;
        public static final int step02_anim=0x7f02018e;
        public static final int step03=0x7f02018f;
        public static final int step03_anim=0x7f020190;
        public static final int step04=0x7f020191;
        public static final int step05=0x7f020192;
        public static final int step06=0x7f020193;
        public static final int step07=0x7f020194;
        public static final int step08=0x7f020195;
        public static final int step09=0x7f020196;
        public static final int step10=0x7f020197;
        public static final int step11=0x7f020198;
        public static final int step12=0x7f020199;
        public static final int step13=0x7f02019a;
        public static final int step14=0x7f02019b;
        public static final int step15=0x7f02019c;
        public static final int step16=0x7f02019d;
        public static final int step17=0x7f02019e;
        public static final int step18=0x7f02019f;
        public static final int step19=0x7f0201a0;
        public static final int step20=0x7f0201a1;
        public static final int step21=0x7f0201a2;
        public static final int step22=0x7f0201a3;
        public static final int step23=0x7f0201a4;
        public static final int subscirbe_first_close=0x7f0201a5;
        public static final int subscribe_first_gray_point=0x7f0201a6;
        public static final int subscribe_first_red_point=0x7f0201a7;
        public static final int sure_disk_corner_bg=0x7f0201a8;
        public static final int suscribe_first_img01=0x7f0201a9;
        public static final int suscribe_first_img02=0x7f0201aa;
        public static final int time_dot_off=0x7f0201ab;
        public static final int time_dot_on=0x7f0201ac;
        public static final int time_vertical_off=0x7f0201ad;
        public static final int time_vertical_on=0x7f0201ae;
        public static final int timeline_light=0x7f0201af;
        public static final int tip_news_icon=0x7f0201b0;
        public static final int tip_no_news_icon=0x7f0201b1;
        public static final int tips_dialog_bg=0x7f0201b2;
        public static final int title_bg=0x7f0201b3;
        public static final int title_bkg_all=0x7f0201b4;
        public static final int title_bkg_bottom=0x7f0201b5;
        public static final int title_bkg_top=0x7f0201b6;
        public static final int title_shadow=0x7f0201b7;
        public static final int to_right_image=0x7f0201b8;
        public static final int toast_bg=0x7f0201b9;
        public static final int toast_frame=0x7f0201ba;
        public static final int toggle_bg=0x7f0201bb;
        public static final int toggle_off=0x7f0201bc;
        public static final int toggle_on=0x7f0201bd;
        public static final int toolbar_backward=0x7f0201be;
        public static final int toolbar_forward=0x7f0201bf;
        public static final int toolbar_home=0x7f0201c0;
        public static final int toolbar_refresh=0x7f0201c1;
        public static final int top_blue_round_corner_bg=0x7f0201c2;
        public static final int top_item_normal=0x7f0201c3;
        public static final int top_item_pressed=0x7f0201c4;
        public static final int top_item_selector=0x7f0201c5;
        public static final int topuping_bank=0x7f0201c6;
        public static final int touming=0x7f0201c7;
        public static final int transfing_tip_image=0x7f0201c8;
        public static final int warn=0x7f0201c9;
        public static final int webview_progress=0x7f0201ca;
        public static final int weibo11=0x7f0201cb;
        public static final int weixin=0x7f0201cc;
        public static final int what_is_disk_image=0x7f0201cd;
        public static final int what_is_disk_image_select=0x7f0201ce;
        public static final int white_btn_corner_bg=0x7f0201cf;
        public static final int white_button_selector=0x7f0201d0;
        public static final int white_point=0x7f0201d1;
        public static final int white_rectangle_line_bg=0x7f0201d2;
        public static final int white_round_corner_bg=0x7f0201d3;
        public static final int xiaotiaoblue=0x7f0201d4;
        public static final int xiaotiaoorange=0x7f0201d5;
        public static final int xiaotiaored=0x7f0201d6;
        public static final int xiaoxizhongxinweidu=0x7f0201d7;
        public static final int yellow_button_selector=0x7f0201d8;
        public static final int yellow_corner_bg=0x7f0201d9;
        public static final int yellow_round_corner_bg=0x7f0201da;
        public static final int yellow_round_corner_bg_sel=0x7f0201db;
    }
    public static final class id {
        public static final int account=0x7f0b00e1;
        public static final int account_balance_money=0x7f0b004d;
        public static final int account_dq_invest_money=0x7f0b0059;
        public static final int account_dq_yesterday_earn=0x7f0b005c;
        public static final int account_hq_invest_money=0x7f0b0050;
        public static final int account_hq_lc_invest_money=0x7f0b0067;
        public static final int account_hq_lc_tiyanjin=0x7f0b0069;
        public static final int account_hq_sy_invest_money=0x7f0b0060;
        public static final int account_hq_sy_yesterday_earn=0x7f0b0062;
        public static final int account_hq_yesterday_earn=0x7f0b0054;
        public static final int account_investment_money=0x7f0b004c;
        public static final int account_money=0x7f0b0023;
        public static final int account_yesterday_earning=0x7f0b004b;
        public static final int accounts_receivable=0x7f0b0095;
        public static final int action_dividing_img=0x7f0b00c3;
        public static final int activity_invite_friend_count=0x7f0b00cb;
        public static final int activity_invite_friends_content0=0x7f0b00cd;
        public static final int activity_invite_friends_content1=0x7f0b00ce;
        public static final int activity_invite_friends_content2=0x7f0b00cf;
        public static final int activity_invite_friends_img=0x7f0b00ca;
        public static final int activity_item_img=0x7f0b026e;
        public static final int activity_title=0x7f0b02bc;
        public static final int ad_viewpager=0x7f0b020b;
        public static final int ad_viewpager_imageview=0x7f0b026f;
        public static final int add_capital_btn=0x7f0b0228;
        public static final int again_loading_btn=0x7f0b02bf;
        public static final int alreadyprincipal_iv=0x7f0b0296;
        public static final int anim_img=0x7f0b01cc;
        public static final int animation01=0x7f0b0150;
        public static final int animation02=0x7f0b0151;
        public static final int animation03=0x7f0b0152;
        public static final int annual_count=0x7f0b028e;
        public static final int anticipated_income=0x7f0b007b;
        public static final int arrow=0x7f0b0070;
        public static final int arrpw_bg=0x7f0b022f;
        public static final int assignment_count1=0x7f0b00fe;
        public static final int assignment_count2=0x7f0b00ff;
        public static final int assignment_listview=0x7f0b0100;
        public static final int assignment_title_tv=0x7f0b0275;
        public static final int auth_tip1=0x7f0b01a6;
        public static final int auth_tip2=0x7f0b01a7;
        public static final int auto_focus=0x7f0b0000;
        public static final int bank=0x7f0b0129;
        public static final int bank_number=0x7f0b009b;
        public static final int banner_img=0x7f0b02f4;
        public static final int before_tv=0x7f0b00e8;
        public static final int both=0x7f0b000c;
        public static final int bottom_layout=0x7f0b0227;
        public static final int bottom_mask=0x7f0b0112;
        public static final int bottom_unlogin_layout=0x7f0b0242;
        public static final int bottom_view=0x7f0b02f0;
        public static final int browser_back_btn=0x7f0b0173;
        public static final int browser_controller_panel=0x7f0b0172;
        public static final int browser_forward_btn=0x7f0b0174;
        public static final int browser_home_btn=0x7f0b0176;
        public static final int browser_refress_btn=0x7f0b0175;
        public static final int btnShowHand=0x7f0b0079;
        public static final int btn_after_operation=0x7f0b01c4;
        public static final int btn_again=0x7f0b0125;
        public static final int btn_back=0x7f0b012a;
        public static final int btn_back_home=0x7f0b0127;
        public static final int btn_buy_now=0x7f0b01e2;
        public static final int btn_cancel=0x7f0b0124;
        public static final int btn_choose_subscribe_project=0x7f0b018d;
        public static final int btn_choose_subscribe_transfer=0x7f0b018c;
        public static final int btn_confirm=0x7f0b01b6;
        public static final int btn_confirm_pay=0x7f0b02b5;
        public static final int btn_current=0x7f0b00a7;
        public static final int btn_current_num=0x7f0b007d;
        public static final int btn_guide=0x7f0b0046;
        public static final int btn_invest=0x7f0b00b6;
        public static final int btn_invest_subscribe=0x7f0b00bd;
        public static final int btn_know_more=0x7f0b0186;
        public static final int btn_login=0x7f0b0116;
        public static final int btn_once_update=0x7f0b01c3;
        public static final int btn_regular=0x7f0b00a4;
        public static final int btn_send_sms_for_bound_card=0x7f0b02b4;
        public static final int btn_subscribe_cancel=0x7f0b00bc;
        public static final int btn_tel=0x7f0b02ef;
        public static final int btn_topup=0x7f0b009e;
        public static final int btn_vcode_fetch=0x7f0b01b3;
        public static final int btn_withdraw=0x7f0b002e;
        public static final int button_text=0x7f0b0208;
        public static final int buy_now=0x7f0b0202;
        public static final int calendar_title=0x7f0b0092;
        public static final int call_phone=0x7f0b0126;
        public static final int can_turn_count=0x7f0b0206;
        public static final int cancel=0x7f0b0183;
        public static final int cancelBtn=0x7f0b02ce;
        public static final int cancel_btn=0x7f0b0194;
        public static final int capacity_txt=0x7f0b01c1;
        public static final int capture_containter=0x7f0b010c;
        public static final int capture_crop_layout=0x7f0b0110;
        public static final int capture_preview=0x7f0b010e;
        public static final int capture_scan_line=0x7f0b0111;
        public static final int cash_root=0x7f0b0287;
        public static final int change_disk_access=0x7f0b01fb;
        public static final int choose_coupons_confirm=0x7f0b01c7;
        public static final int circle=0x7f0b01a1;
        public static final int circle_outer=0x7f0b01a3;
        public static final int close=0x7f0b01ba;
        public static final int common_cm_chronometer=0x7f0b0181;
        public static final int common_iv_icon=0x7f0b017f;
        public static final int common_pb_progress=0x7f0b0182;
        public static final int common_tv_title=0x7f0b0180;
        public static final int complete_button=0x7f0b003b;
        public static final int confirm_btn=0x7f0b0195;
        public static final int confirm_password=0x7f0b0039;
        public static final int contact_service_btn=0x7f0b0167;
        public static final int content=0x7f0b02a6;
        public static final int content_line=0x7f0b0274;
        public static final int content_tv=0x7f0b01cd;
        public static final int count_down=0x7f0b009c;
        public static final int count_tv=0x7f0b0270;
        public static final int counter_count=0x7f0b0205;
        public static final int coupons_listView=0x7f0b01c6;
        public static final int current_date=0x7f0b0090;
        public static final int current_total_rate=0x7f0b025b;
        public static final int custom_parent=0x7f0b01f6;
        public static final int custom_radio=0x7f0b01f7;
        public static final int customer_online_phone=0x7f0b02b6;
        public static final int data_parent=0x7f0b0203;
        public static final int datePicker=0x7f0b0185;
        public static final int date_tip=0x7f0b02a4;
        public static final int date_tv=0x7f0b02a5;
        public static final int decode=0x7f0b0001;
        public static final int decode_failed=0x7f0b0002;
        public static final int decode_succeeded=0x7f0b0003;
        public static final int defined_scrollView=0x7f0b0241;
        public static final int detail_layout=0x7f0b006b;
        public static final int detail_sure_btn=0x7f0b007c;
        public static final int details_layout=0x7f0b006c;
        public static final int determine=0x7f0b0184;
        public static final int dialog_close=0x7f0b01aa;
        public static final int dialog_disk_access_rl=0x7f0b0188;
        public static final int dialog_msg_auth_rl=0x7f0b01a4;
        public static final int dialog_sign_in_btn=0x7f0b01af;
        public static final int dialog_use_coupons_rl=0x7f0b01c5;
        public static final int dialog_what_is_disk_access_rl=0x7f0b01c8;
        public static final int disable_date=0x7f0b0107;
        public static final int disabled=0x7f0b000d;
        public static final int disk_access_image=0x7f0b01fc;
        public static final int disk_access_name=0x7f0b01fd;
        public static final int disk_access_radio=0x7f0b01fa;
        public static final int disk_chooise_close=0x7f0b018a;
        public static final int disk_image=0x7f0b0285;
        public static final int disk_listview=0x7f0b018b;
        public static final int disk_name=0x7f0b0286;
        public static final int disk_parent=0x7f0b01f9;
        public static final int divider1=0x7f0b01ab;
        public static final int divider_bottom_view=0x7f0b0300;
        public static final int divider_top_view=0x7f0b02f9;
        public static final int donut_progress=0x7f0b021c;
        public static final int dot_guide1=0x7f0b0047;
        public static final int dot_guide2=0x7f0b0048;
        public static final int dot_guide3=0x7f0b0049;
        public static final int dot_guide4=0x7f0b004a;
        public static final int draw_line=0x7f0b0258;
        public static final int earn_seven_help=0x7f0b025a;
        public static final int earning_rate=0x7f0b021f;
        public static final int earning_rate_simble=0x7f0b022e;
        public static final int earning_rl=0x7f0b0082;
        public static final int end_time_tv=0x7f0b0273;
        public static final int et_idCard=0x7f0b003e;
        public static final int et_money=0x7f0b002d;
        public static final int et_pay1=0x7f0b02b1;
        public static final int et_realName=0x7f0b003d;
        public static final int et_vcode_input=0x7f0b01b4;
        public static final int explain_ll=0x7f0b00cc;
        public static final int fee_tv=0x7f0b0271;
        public static final int fire_coupons_foot_view=0x7f0b0283;
        public static final int fire_coupons_list=0x7f0b01d0;
        public static final int fl_inner=0x7f0b02d5;
        public static final int flip=0x7f0b0013;
        public static final int flipper=0x7f0b0093;
        public static final int frag_details=0x7f0b008e;
        public static final int fragment_message_item_content=0x7f0b01e7;
        public static final int fragment_message_item_date=0x7f0b01e8;
        public static final int fragment_message_item_tag=0x7f0b01e6;
        public static final int fragment_notice_item_cover=0x7f0b01ee;
        public static final int fragment_notice_item_img=0x7f0b01ed;
        public static final int fragment_notice_item_time=0x7f0b01ec;
        public static final int fragment_notice_item_title=0x7f0b01ef;
        public static final int fragment_notice_item_unread=0x7f0b01f0;
        public static final int frame=0x7f0b01b7;
        public static final int get_reward_img=0x7f0b019b;
        public static final int get_reward_know=0x7f0b019a;
        public static final int get_reward_left=0x7f0b0197;
        public static final int get_reward_middle=0x7f0b0198;
        public static final int get_reward_right=0x7f0b0199;
        public static final int get_reward_text1=0x7f0b019c;
        public static final int get_reward_text2=0x7f0b019d;
        public static final int get_reward_text3=0x7f0b019e;
        public static final int go_home_button=0x7f0b0166;
        public static final int go_liquid=0x7f0b0022;
        public static final int go_to_invest=0x7f0b0187;
        public static final int gridview=0x7f0b0004;
        public static final int head_viewpager_rl=0x7f0b020a;
        public static final int home_list_error_panel=0x7f0b0301;
        public static final int home_list_loading_panel=0x7f0b0304;
        public static final int home_logined=0x7f0b0081;
        public static final int home_marquee_tx=0x7f0b0240;
        public static final int home_unlogin=0x7f0b0080;
        public static final int homepage_content_layout=0x7f0b0229;
        public static final int ic_back=0x7f0b0086;
        public static final int ic_current=0x7f0b00a8;
        public static final int ic_q_mark=0x7f0b01d4;
        public static final int ic_regular=0x7f0b00a5;
        public static final int icon_back=0x7f0b030e;
        public static final int icon_close=0x7f0b030f;
        public static final int image_indicator=0x7f0b02f8;
        public static final int image_layout=0x7f0b0307;
        public static final int image_text=0x7f0b015b;
        public static final int img=0x7f0b0264;
        public static final int img01=0x7f0b00f3;
        public static final int img02=0x7f0b00f4;
        public static final int img03=0x7f0b00f5;
        public static final int img04=0x7f0b00f6;
        public static final int img05=0x7f0b00f7;
        public static final int img06=0x7f0b00f8;
        public static final int imgPhoto=0x7f0b0146;
        public static final int imgResult=0x7f0b02e1;
        public static final int imgView=0x7f0b024a;
        public static final int imgWords=0x7f0b02e2;
        public static final int img_account_arraw=0x7f0b0255;
        public static final int img_arraw=0x7f0b024d;
        public static final int img_camera=0x7f0b0147;
        public static final int img_coupon_question=0x7f0b011b;
        public static final int img_coupon_type=0x7f0b0278;
        public static final int img_icon=0x7f0b029f;
        public static final int img_pwd_scan=0x7f0b0038;
        public static final int img_pwd_scan_again=0x7f0b0120;
        public static final int img_pwd_scan_confirm=0x7f0b003a;
        public static final int income_layout=0x7f0b022c;
        public static final int incoming_listview=0x7f0b025c;
        public static final int index_title_layout=0x7f0b0243;
        public static final int indication=0x7f0b02b8;
        public static final int indicator=0x7f0b02da;
        public static final int input_code=0x7f0b009d;
        public static final int interest_tx=0x7f0b0099;
        public static final int intive_friends_pyq=0x7f0b00d0;
        public static final int intive_friends_qq=0x7f0b00d3;
        public static final int intive_friends_wb=0x7f0b00d1;
        public static final int intive_friends_wx=0x7f0b00d2;
        public static final int invest_amount=0x7f0b0077;
        public static final int invest_can_investment=0x7f0b0223;
        public static final int invest_detail_periods=0x7f0b006f;
        public static final int invest_detail_periods_ll=0x7f0b006d;
        public static final int invest_detaile_title=0x7f0b006e;
        public static final int invest_detailes_remainder=0x7f0b0074;
        public static final int invest_details_can_invest=0x7f0b007a;
        public static final int invest_details_rl=0x7f0b00b7;
        public static final int invest_fail_explain=0x7f0b00b5;
        public static final int invest_has_soldout=0x7f0b0214;
        public static final int invest_img=0x7f0b00b0;
        public static final int invest_item_coming_soon_layout=0x7f0b026b;
        public static final int invest_item_rush_buy_btn=0x7f0b0222;
        public static final int invest_layout=0x7f0b025f;
        public static final int invest_list_image=0x7f0b0211;
        public static final int invest_list_layout=0x7f0b00af;
        public static final int invest_listview=0x7f0b007f;
        public static final int invest_mid_layout=0x7f0b0213;
        public static final int invest_money=0x7f0b00b3;
        public static final int invest_money_view=0x7f0b0078;
        public static final int invest_result=0x7f0b00b1;
        public static final int invest_seling_earning_1=0x7f0b021a;
        public static final int invest_seling_earning_rate=0x7f0b0219;
        public static final int invest_seling_layout=0x7f0b01d3;
        public static final int invest_seling_order_num=0x7f0b021e;
        public static final int invest_seling_totle_money=0x7f0b0218;
        public static final int invest_soldout_earning_rate=0x7f0b0266;
        public static final int invest_soldout_order_num=0x7f0b0267;
        public static final int invest_soldout_totle_money=0x7f0b0265;
        public static final int invest_status_tv=0x7f0b0268;
        public static final int invest_subscribe_prompt=0x7f0b02d2;
        public static final int invest_success_ll=0x7f0b00b2;
        public static final int invest_times=0x7f0b00b4;
        public static final int invest_title_layout=0x7f0b0210;
        public static final int investment_count=0x7f0b0294;
        public static final int investment_time=0x7f0b0293;
        public static final int invet_soldout_startselleftime_tv=0x7f0b0262;
        public static final int invet_soldout_title_tv=0x7f0b0261;
        public static final int invet_title_seling_tv=0x7f0b0212;
        public static final int invite_circle_ll1=0x7f0b007e;
        public static final int invite_friend_ll=0x7f0b00c1;
        public static final int invite_friend_perfect_ll=0x7f0b00c5;
        public static final int invite_friend_perfect_tv10=0x7f0b00c9;
        public static final int invite_friend_perfect_tv11=0x7f0b00c2;
        public static final int invite_friend_perfect_tv8=0x7f0b00c6;
        public static final int invite_friend_perfect_tv9=0x7f0b00c7;
        public static final int invite_friend_perfect_tv92=0x7f0b00c8;
        public static final int invite_frient_perfect_btn=0x7f0b00c0;
        public static final int invite_frient_perfect_rl=0x7f0b00bf;
        public static final int invite_item_activitied=0x7f0b0269;
        public static final int invite_item_unactivited=0x7f0b026d;
        public static final int invite_popupwindow_cancel=0x7f0b00da;
        public static final int invite_popupwindow_friends=0x7f0b00d6;
        public static final int invite_popupwindow_ll=0x7f0b00d4;
        public static final int invite_popupwindow_qq=0x7f0b00d9;
        public static final int invite_popupwindow_title=0x7f0b00d5;
        public static final int invite_popupwindow_weibo=0x7f0b00d7;
        public static final int invite_popupwindow_weixin=0x7f0b00d8;
        public static final int invite_text_rute_ll=0x7f0b00c4;
        public static final int is_null_ll=0x7f0b02cb;
        public static final int item_ll=0x7f0b028c;
        public static final int item_parent=0x7f0b015d;
        public static final int item_use_coupons_new_users_icon=0x7f0b02a7;
        public static final int item_use_coupons_text1=0x7f0b02a8;
        public static final int item_use_coupons_text2=0x7f0b02a9;
        public static final int item_use_coupons_text3=0x7f0b02aa;
        public static final int item_use_coupons_text4=0x7f0b02ab;
        public static final int item_use_coupons_text5=0x7f0b02ac;
        public static final int iv_annualized_rate_of_return=0x7f0b0089;
        public static final int iv_arrow=0x7f0b0103;
        public static final int iv_bank_card=0x7f0b01ac;
        public static final int iv_content=0x7f0b030b;
        public static final int iv_credit_card=0x7f0b01ae;
        public static final int iv_dq=0x7f0b0058;
        public static final int iv_earning_records=0x7f0b008c;
        public static final int iv_hq=0x7f0b004f;
        public static final int iv_hq_lc=0x7f0b0066;
        public static final int iv_show_invert=0x7f0b0075;
        public static final int iv_sina_pay=0x7f0b005f;
        public static final int iv_veri=0x7f0b00f2;
        public static final int iv_xinlang=0x7f0b00f0;
        public static final int iv_yibao=0x7f0b00f1;
        public static final int label=0x7f0b0259;
        public static final int label1=0x7f0b01b0;
        public static final int label_account_balance=0x7f0b0233;
        public static final int label_annualized_rate_of_return=0x7f0b008a;
        public static final int label_earning_records=0x7f0b008d;
        public static final int label_investment_amount=0x7f0b0231;
        public static final int label_text=0x7f0b027a;
        public static final int label_unused=0x7f0b0104;
        public static final int label_used=0x7f0b0106;
        public static final int label_using=0x7f0b0105;
        public static final int label_version=0x7f0b0017;
        public static final int label_view_profile=0x7f0b0236;
        public static final int layout=0x7f0b0190;
        public static final int layout_about_hlc=0x7f0b0140;
        public static final int layout_about_us=0x7f0b023f;
        public static final int layout_about_vip=0x7f0b010a;
        public static final int layout_account_root=0x7f0b0251;
        public static final int layout_account_root_current=0x7f0b0071;
        public static final int layout_activity_center=0x7f0b023c;
        public static final int layout_advise=0x7f0b0018;
        public static final int layout_annualized_rate_of_return=0x7f0b0088;
        public static final int layout_bank_card=0x7f0b0138;
        public static final int layout_bar=0x7f0b00f9;
        public static final int layout_browse_account=0x7f0b0235;
        public static final int layout_can_buy_money=0x7f0b01df;
        public static final int layout_check_new_version=0x7f0b0015;
        public static final int layout_contact=0x7f0b001c;
        public static final int layout_coupons=0x7f0b024b;
        public static final int layout_credit_card=0x7f0b01ad;
        public static final int layout_current=0x7f0b00a6;
        public static final int layout_down=0x7f0b00ee;
        public static final int layout_earning_records=0x7f0b008b;
        public static final int layout_exp=0x7f0b0029;
        public static final int layout_gray=0x7f0b0026;
        public static final int layout_help=0x7f0b0143;
        public static final int layout_homepage_my_account=0x7f0b023d;
        public static final int layout_how_to_exchange_fire_coupons=0x7f0b0101;
        public static final int layout_improve_level=0x7f0b0109;
        public static final int layout_info=0x7f0b024f;
        public static final int layout_integral_mall=0x7f0b013e;
        public static final int layout_introduce=0x7f0b001a;
        public static final int layout_invest_root=0x7f0b009f;
        public static final int layout_item=0x7f0b0215;
        public static final int layout_left_money=0x7f0b0256;
        public static final int layout_left_money_current=0x7f0b0076;
        public static final int layout_level_introduction=0x7f0b0108;
        public static final int layout_mid=0x7f0b00ed;
        public static final int layout_more=0x7f0b0144;
        public static final int layout_my_coupons=0x7f0b013f;
        public static final int layout_my_dq=0x7f0b0057;
        public static final int layout_my_fire_coupons=0x7f0b023b;
        public static final int layout_my_hq=0x7f0b004e;
        public static final int layout_my_hq_lc=0x7f0b0065;
        public static final int layout_overview_info=0x7f0b022a;
        public static final int layout_phone=0x7f0b0136;
        public static final int layout_progress=0x7f0b01d5;
        public static final int layout_project=0x7f0b00ae;
        public static final int layout_regular=0x7f0b00a3;
        public static final int layout_reset_login_password=0x7f0b013a;
        public static final int layout_security_center=0x7f0b0142;
        public static final int layout_sms_vcode_for_bound_card=0x7f0b02b3;
        public static final int layout_tab=0x7f0b0087;
        public static final int layout_title=0x7f0b020f;
        public static final int layout_tmp_3=0x7f0b0279;
        public static final int layout_top=0x7f0b0196;
        public static final int layout_transaction_records=0x7f0b023e;
        public static final int layout_up=0x7f0b00ec;
        public static final int layout_viewager_content=0x7f0b02f5;
        public static final int layout_viewpager_indicator=0x7f0b02f7;
        public static final int layout_weixin_service=0x7f0b0141;
        public static final int left=0x7f0b0117;
        public static final int left_arrow=0x7f0b008f;
        public static final int left_img=0x7f0b00a2;
        public static final int left_mask=0x7f0b0113;
        public static final int left_rl=0x7f0b00a1;
        public static final int lian_tv_account=0x7f0b02af;
        public static final int lian_tv_bank=0x7f0b02b0;
        public static final int liquid_dis=0x7f0b018e;
        public static final int liquid_ok=0x7f0b018f;
        public static final int listViewSelect=0x7f0b02cd;
        public static final int list_activitylist=0x7f0b001e;
        public static final int list_item_line=0x7f0b0263;
        public static final int listview_msg=0x7f0b01e4;
        public static final int listview_notice=0x7f0b01ea;
        public static final int listview_record=0x7f0b01cf;
        public static final int ll_account_hq_tiyanjin=0x7f0b0051;
        public static final int ll_complete=0x7f0b0030;
        public static final int ll_ding_circle=0x7f0b02c6;
        public static final int ll_empty=0x7f0b01d1;
        public static final int ll_incoming=0x7f0b0257;
        public static final int ll_item_day=0x7f0b0277;
        public static final int ll_lian=0x7f0b02ae;
        public static final int ll_lian_root=0x7f0b02ad;
        public static final int ll_liji=0x7f0b027e;
        public static final int ll_phone=0x7f0b0040;
        public static final int ll_record=0x7f0b0308;
        public static final int ll_record_profit=0x7f0b0224;
        public static final int ll_setting=0x7f0b013d;
        public static final int ll_step1=0x7f0b0036;
        public static final int ll_step2=0x7f0b003c;
        public static final int ll_sweep_sure=0x7f0b0115;
        public static final int ll_top=0x7f0b02c5;
        public static final int ll_use=0x7f0b027f;
        public static final int ll_withdraw=0x7f0b0020;
        public static final int ll_withdraw_root=0x7f0b001f;
        public static final int load_error=0x7f0b00a9;
        public static final int load_label=0x7f0b0306;
        public static final int loadmore_layout=0x7f0b0005;
        public static final int lock_amount_tv=0x7f0b0027;
        public static final int lock_label=0x7f0b00db;
        public static final int lock_switch=0x7f0b013b;
        public static final int lock_view=0x7f0b00dc;
        public static final int login_button=0x7f0b00e3;
        public static final int logout_button=0x7f0b0145;
        public static final int mShowPercentView=0x7f0b00e6;
        public static final int manualOnly=0x7f0b000e;
        public static final int market_tip2=0x7f0b0163;
        public static final int market_tip3=0x7f0b0164;
        public static final int message=0x7f0b0193;
        public static final int message_center_left=0x7f0b00fa;
        public static final int message_center_right=0x7f0b00fc;
        public static final int message_download_message_id=0x7f0b0006;
        public static final int message_switch=0x7f0b013c;
        public static final int message_unread=0x7f0b00fd;
        public static final int middle=0x7f0b0118;
        public static final int money=0x7f0b0128;
        public static final int money_t=0x7f0b01f1;
        public static final int money_tip=0x7f0b01bb;
        public static final int msg_auth_close=0x7f0b01a5;
        public static final int my_list_view=0x7f0b0007;
        public static final int my_rl=0x7f0b0217;
        public static final int net_tip=0x7f0b02be;
        public static final int new_users_left=0x7f0b0033;
        public static final int new_users_middle=0x7f0b0034;
        public static final int new_users_right=0x7f0b0035;
        public static final int next_arrow=0x7f0b0091;
        public static final int next_button=0x7f0b0044;
        public static final int no_data_text=0x7f0b00ab;
        public static final int no_data_veiw=0x7f0b0200;
        public static final int no_data_view=0x7f0b0209;
        public static final int no_more_data=0x7f0b02c0;
        public static final int noaction_tip=0x7f0b0201;
        public static final int none_dislpay=0x7f0b0225;
        public static final int not_reward_history_rl=0x7f0b02e6;
        public static final int notice_item_ll=0x7f0b01eb;
        public static final int notice_unread=0x7f0b00fb;
        public static final int notification_large_icon=0x7f0b02c1;
        public static final int notification_small_icon=0x7f0b02c4;
        public static final int notification_text=0x7f0b02c3;
        public static final int notification_title=0x7f0b02c2;
        public static final int now_go=0x7f0b01ca;
        public static final int number=0x7f0b0302;
        public static final int number_ll=0x7f0b021d;
        public static final int number_tip=0x7f0b02a2;
        public static final int ok=0x7f0b0303;
        public static final int pager=0x7f0b0159;
        public static final int parent=0x7f0b028b;
        public static final int parent_layout=0x7f0b01ce;
        public static final int part1_ll=0x7f0b00e4;
        public static final int part2_tv=0x7f0b00e9;
        public static final int part3_rl=0x7f0b00ea;
        public static final int part4_ll=0x7f0b00e7;
        public static final int password=0x7f0b0037;
        public static final int password_again=0x7f0b011f;
        public static final int password_edit=0x7f0b01a8;
        public static final int password_input=0x7f0b011e;
        public static final int periods_number=0x7f0b028d;
        public static final int phone_400=0x7f0b02b7;
        public static final int phone_input=0x7f0b0041;
        public static final int pic_tip=0x7f0b01f5;
        public static final int pop_layout=0x7f0b02cc;
        public static final int popwin_close_img=0x7f0b02d0;
        public static final int popwin_notice_img=0x7f0b02cf;
        public static final int principal_tx=0x7f0b0098;
        public static final int product_id=0x7f0b02ee;
        public static final int profit_count=0x7f0b0291;
        public static final int profit_time=0x7f0b0295;
        public static final int progress=0x7f0b02db;
        public static final int progressBar=0x7f0b0305;
        public static final int project_info_goto_invest=0x7f0b02d4;
        public static final int project_info_tv1=0x7f0b010b;
        public static final int project_info_tv2=0x7f0b02d3;
        public static final int project_text=0x7f0b00ac;
        public static final int project_time_question=0x7f0b00ad;
        public static final int promptTV=0x7f0b02b9;
        public static final int prompt_img=0x7f0b01a2;
        public static final int shapeLoadingView=0x7f0b02ba;
        public static final int pullDownFromTop=0x7f0b000f;
        public static final int pullFromEnd=0x7f0b0010;
        public static final int pullFromStart=0x7f0b0011;
        public static final int pullUpFromBottom=0x7f0b0012;
        public static final int pull_to_refresh_image=0x7f0b02d6;
        public static final int pull_to_refresh_progress=0x7f0b02d7;
        public static final int pull_to_refresh_sub_text=0x7f0b02d9;
        public static final int pull_to_refresh_text=0x7f0b02d8;
        public static final int pulldown=0x7f0b030a;
        public static final int quit=0x7f0b0008;
        public static final int radio_check=0x7f0b0284;
        public static final int raise=0x7f0b0297;
        public static final int rank_text=0x7f0b00ba;
        public static final int realname_button=0x7f0b003f;
        public static final int received=0x7f0b0097;
        public static final int recharge_btn=0x7f0b023a;
        public static final int refresh_hint=0x7f0b02dc;
        public static final int refresh_time=0x7f0b02df;
        public static final int refresh_time_layout=0x7f0b02dd;
        public static final int register_button=0x7f0b011a;
        public static final int register_give=0x7f0b0246;
        public static final int register_left=0x7f0b0247;
        public static final int register_right=0x7f0b0248;
        public static final int regular_cash_listview=0x7f0b0204;
        public static final int regular_donut_progress=0x7f0b01d6;
        public static final int rela_parent=0x7f0b030d;
        public static final int release_time=0x7f0b02bd;
        public static final int restart_preview=0x7f0b0009;
        public static final int result_fail=0x7f0b0123;
        public static final int result_image1=0x7f0b015a;
        public static final int revenue_date=0x7f0b025d;
        public static final int revenue_rate=0x7f0b025e;
        public static final int reward_history_item_date=0x7f0b02e7;
        public static final int reward_history_item_explain=0x7f0b02eb;
        public static final int reward_history_item_ll=0x7f0b02e9;
        public static final int reward_history_item_money=0x7f0b02ea;
        public static final int reward_history_item_time=0x7f0b02e8;
        public static final int reward_history_listview=0x7f0b012b;
        public static final int reward_history_more_money=0x7f0b02e5;
        public static final int reward_history_signin_counts=0x7f0b02e4;
        public static final int reward_history_total=0x7f0b02e3;
        public static final int right=0x7f0b0119;
        public static final int right_img=0x7f0b0132;
        public static final int right_mask=0x7f0b0114;
        public static final int right_text=0x7f0b0133;
        public static final int rl_message=0x7f0b0192;
        public static final int rl_sweep=0x7f0b010d;
        public static final int root_container=0x7f0b012d;
        public static final int root_layout=0x7f0b01e5;
        public static final int root_left_rl=0x7f0b0130;
        public static final int root_right_rl=0x7f0b0131;
        public static final int root_rl=0x7f0b012e;
        public static final int root_title=0x7f0b012f;
        public static final int rotate=0x7f0b0014;
        public static final int scroll=0x7f0b00be;
        public static final int scrollview=0x7f0b000a;
        public static final int search_error_image=0x7f0b00aa;
        public static final int security_bank=0x7f0b0139;
        public static final int security_idcard=0x7f0b0135;
        public static final int security_name=0x7f0b0134;
        public static final int security_phone=0x7f0b0137;
        public static final int select_bank_and_limit=0x7f0b02b2;
        public static final int select_tag=0x7f0b028f;
        public static final int selected=0x7f0b0310;
        public static final int seling_earning_1=0x7f0b0220;
        public static final int send_button=0x7f0b0043;
        public static final int setting_moneytovip=0x7f0b014a;
        public static final int setting_name=0x7f0b0148;
        public static final int setting_vip=0x7f0b0149;
        public static final int sign_in_btn=0x7f0b014e;
        public static final int sign_in_explain=0x7f0b014f;
        public static final int sign_in_today_persons=0x7f0b014d;
        public static final int sign_in_yesterday_money=0x7f0b014c;
        public static final int sign_in_yesterday_persons=0x7f0b014b;
        public static final int soldout_top=0x7f0b0260;
        public static final int start_time_tv=0x7f0b0272;
        public static final int step1_tip=0x7f0b0031;
        public static final int step2_tip=0x7f0b0032;
        public static final int subscribe_invest_money=0x7f0b00bb;
        public static final int subscribe_invest_rank=0x7f0b00b9;
        public static final int subscribe_pager=0x7f0b01b8;
        public static final int subscribe_process=0x7f0b00b8;
        public static final int subscribe_success_rl=0x7f0b02d1;
        public static final int success_free_parent=0x7f0b0160;
        public static final int success_market_parent=0x7f0b0162;
        public static final int sum=0x7f0b00e5;
        public static final int sure_button=0x7f0b0121;
        public static final int tab_cash=0x7f0b0158;
        public static final int tab_cash_parent=0x7f0b0157;
        public static final int tag_money=0x7f0b0221;
        public static final int tel_cancel_layout=0x7f0b02ed;
        public static final int temp_layout_1=0x7f0b01a9;
        public static final int temp_layout_2=0x7f0b01b5;
        public static final int temp_layout_5=0x7f0b0237;
        public static final int text=0x7f0b02f1;
        public static final int textView1=0x7f0b02de;
        public static final int textView2=0x7f0b02e0;
        public static final int time_dot_iv=0x7f0b029a;
        public static final int time_left_time_tx=0x7f0b029d;
        public static final int time_right_title_tx=0x7f0b029c;
        public static final int time_rl=0x7f0b0298;
        public static final int time_vertical_bottom_iv=0x7f0b029b;
        public static final int time_vertical_top_iv=0x7f0b0299;
        public static final int timecountdown=0x7f0b026c;
        public static final int tip3_listview=0x7f0b0161;
        public static final int tip4=0x7f0b01f8;
        public static final int tip5=0x7f0b01fe;
        public static final int tip_content=0x7f0b02a3;
        public static final int tips_parent=0x7f0b01ff;
        public static final int tips_parent_dialog=0x7f0b01c9;
        public static final int tips_tx=0x7f0b02ca;
        public static final int title=0x7f0b0191;
        public static final int title_btn_left=0x7f0b0083;
        public static final int title_btn_middle=0x7f0b0084;
        public static final int title_btn_right=0x7f0b0085;
        public static final int title_label=0x7f0b0154;
        public static final int toast_icon=0x7f0b02f2;
        public static final int toast_message=0x7f0b02f3;
        public static final int topTitleView=0x7f0b012c;
        public static final int top_layout=0x7f0b00a0;
        public static final int top_marquee_ll=0x7f0b020c;
        public static final int top_marquee_tx=0x7f0b020d;
        public static final int top_mask=0x7f0b010f;
        public static final int topup_money=0x7f0b009a;
        public static final int topup_msg=0x7f0b01be;
        public static final int topuping_bank_number=0x7f0b0156;
        public static final int topuping_money=0x7f0b0155;
        public static final int topuping_rl=0x7f0b0153;
        public static final int total_ll=0x7f0b0216;
        public static final int trans_dis=0x7f0b01bc;
        public static final int trans_ok=0x7f0b01bd;
        public static final int transfer_all=0x7f0b01f4;
        public static final int transfer_button=0x7f0b0165;
        public static final int transfer_count=0x7f0b01f3;
        public static final int transfer_input=0x7f0b01f2;
        public static final int transfer_now_tv=0x7f0b0207;
        public static final int transfing_parent=0x7f0b015c;
        public static final int transfing_tip2=0x7f0b015e;
        public static final int transfing_tip3=0x7f0b015f;
        public static final int tvSelect=0x7f0b029e;
        public static final int tv_1=0x7f0b00eb;
        public static final int tv_2=0x7f0b00ef;
        public static final int tv_account_balance_money=0x7f0b0234;
        public static final int tv_account_dq_investment_money=0x7f0b005b;
        public static final int tv_account_dq_tiyanjin=0x7f0b005a;
        public static final int tv_account_dq_yesterday_earn=0x7f0b005d;
        public static final int tv_account_hq_investment_money=0x7f0b0052;
        public static final int tv_account_hq_lc_investment_money=0x7f0b0068;
        public static final int tv_account_hq_sy_investment_money=0x7f0b0061;
        public static final int tv_account_hq_sy_yesterday_earn=0x7f0b0063;
        public static final int tv_account_hq_tiyanjin=0x7f0b0053;
        public static final int tv_account_hq_yesterday_earn=0x7f0b0055;
        public static final int tv_accounts_receivable=0x7f0b0094;
        public static final int tv_advise=0x7f0b0019;
        public static final int tv_bank=0x7f0b002b;
        public static final int tv_bank_num=0x7f0b002c;
        public static final int tv_clip=0x7f0b00de;
        public static final int tv_contact=0x7f0b001d;
        public static final int tv_count_down=0x7f0b01b2;
        public static final int tv_coupon_info=0x7f0b0250;
        public static final int tv_ding_dai_profit=0x7f0b02c7;
        public static final int tv_ding_has_profit=0x7f0b02c9;
        public static final int tv_effect=0x7f0b027c;
        public static final int tv_empty=0x7f0b01d2;
        public static final int tv_experience_money=0x7f0b002a;
        public static final int tv_fire_coupons=0x7f0b0102;
        public static final int tv_fire_coupons_source=0x7f0b0282;
        public static final int tv_forget_password=0x7f0b00e2;
        public static final int tv_forgetpwd=0x7f0b00dd;
        public static final int tv_home_rate=0x7f0b0230;
        public static final int tv_introduce=0x7f0b001b;
        public static final int tv_investdate=0x7f0b02fc;
        public static final int tv_investing_money=0x7f0b02c8;
        public static final int tv_investment_amount_money=0x7f0b0232;
        public static final int tv_investmoney=0x7f0b02fd;
        public static final int tv_lock_up_period=0x7f0b028a;
        public static final int tv_money=0x7f0b0024;
        public static final int tv_money_invest=0x7f0b0021;
        public static final int tv_payday=0x7f0b02fe;
        public static final int tv_profit=0x7f0b02fa;
        public static final int tv_rate=0x7f0b027b;
        public static final int tv_received=0x7f0b0096;
        public static final int tv_record_money=0x7f0b0289;
        public static final int tv_record_profit=0x7f0b0226;
        public static final int tv_record_time=0x7f0b0288;
        public static final int tv_record_title=0x7f0b0309;
        public static final int tv_reset=0x7f0b0122;
        public static final int tv_sms_prompt=0x7f0b01b1;
        public static final int tv_tips=0x7f0b02a1;
        public static final int tv_title=0x7f0b02ff;
        public static final int tv_update=0x7f0b0016;
        public static final int tv_use=0x7f0b0280;
        public static final int tv_usedate=0x7f0b0281;
        public static final int tv_validity=0x7f0b027d;
        public static final int tv_word1=0x7f0b0072;
        public static final int tv_word2=0x7f0b0073;
        public static final int tvmoney=0x7f0b011c;
        public static final int tx1=0x7f0b0290;
        public static final int tx2=0x7f0b0292;
        public static final int txtDetail=0x7f0b01e9;
        public static final int txtGoWebview=0x7f0b026a;
        public static final int txtType=0x7f0b02fb;
        public static final int txt_bottom_info=0x7f0b01d7;
        public static final int txt_bottom_text=0x7f0b01e3;
        public static final int txt_cannt_buy=0x7f0b01e1;
        public static final int txt_change_invest_money=0x7f0b0254;
        public static final int txt_coupon_info=0x7f0b024c;
        public static final int txt_dq_transfer_info=0x7f0b005e;
        public static final int txt_hq_lc_transfer_info=0x7f0b006a;
        public static final int txt_hq_sy_transfer_info=0x7f0b0064;
        public static final int txt_hq_transfer_info=0x7f0b0056;
        public static final int txt_invest_sum=0x7f0b011d;
        public static final int txt_left_invest=0x7f0b01e0;
        public static final int txt_lab_invest=0x7f0b0252;
        public static final int txt_lab_invest_yuan=0x7f0b0253;
        public static final int txt_no_coupon=0x7f0b024e;
        public static final int txt_one_month=0x7f0b01db;
        public static final int txt_one_year=0x7f0b01de;
        public static final int txt_rate_num=0x7f0b01da;
        public static final int txt_remind=0x7f0b02a0;
        public static final int txt_show_q_mark=0x7f0b02ec;
        public static final int txt_six_month=0x7f0b01dd;
        public static final int txt_three_month=0x7f0b01dc;
        public static final int txt_year_rate=0x7f0b01d8;
        public static final int un_login_panel=0x7f0b00df;
        public static final int unlogin_layout_register=0x7f0b0245;
        public static final int unlogin_login_tv=0x7f0b0249;
        public static final int unlogin_register_rl=0x7f0b0244;
        public static final int update_content_list=0x7f0b01c2;
        public static final int update_title=0x7f0b01bf;
        public static final int upgrade_service_btn=0x7f0b0168;
        public static final int username_layout=0x7f0b00e0;
        public static final int vcode_input=0x7f0b0042;
        public static final int versionname_txt=0x7f0b01c0;
        public static final int viewPager=0x7f0b02f6;
        public static final int view_bottom=0x7f0b01a0;
        public static final int view_exp=0x7f0b0028;
        public static final int view_gray=0x7f0b0025;
        public static final int view_id=0x7f0b020e;
        public static final int view_layout=0x7f0b019f;
        public static final int view_line=0x7f0b01d9;
        public static final int view_pager=0x7f0b0045;
        public static final int view_parent=0x7f0b0189;
        public static final int view_top=0x7f0b0276;
        public static final int viewpager_index_ll=0x7f0b01b9;
        public static final int vw_update_divider_id=0x7f0b030c;
        public static final int waveView=0x7f0b021b;
        public static final int webProgressBar=0x7f0b0171;
        public static final int web_dialog_disk_access_rl=0x7f0b0169;
        public static final int web_popupwindow_cancel=0x7f0b016f;
        public static final int web_popupwindow_friends=0x7f0b016b;
        public static final int web_popupwindow_qq=0x7f0b016e;
        public static final int web_popupwindow_weibo=0x7f0b016c;
        public static final int web_popupwindow_weixin=0x7f0b016d;
        public static final int web_view_parent=0x7f0b016a;
        public static final int webview=0x7f0b000b;
        public static final int webview_parent=0x7f0b0170;
        public static final int withdraw=0x7f0b0239;
        public static final int withdraw_bank=0x7f0b017c;
        public static final int withdraw_counterfee=0x7f0b01cb;
        public static final int withdraw_fail_explain=0x7f0b017d;
        public static final int withdraw_img=0x7f0b0177;
        public static final int withdraw_money=0x7f0b017a;
        public static final int withdraw_result=0x7f0b0178;
        public static final int withdraw_result_counterfee=0x7f0b017b;
        public static final int withdraw_rl=0x7f0b0238;
        public static final int withdraw_success_ll=0x7f0b0179;
        public static final int withdraw_tips_ll=0x7f0b002f;
        public static final int withdraw_wait=0x7f0b017e;
        public static final int yellow_item=0x7f0b02bb;
        public static final int yesterday_earning=0x7f0b022b;
        public static final int yesterday_earning_rate=0x7f0b022d;
    }
    public static final class integer {
        public static final int default_ev_password_length=0x7f0c0000;
    }
    public static final class layout {
        public static final int activity_about=0x7f030000;
        public static final int activity_action_center=0x7f030001;
        public static final int activity_card=0x7f030002;
        public static final int activity_complete=0x7f030003;
        public static final int activity_find_password=0x7f030004;
        public static final int activity_guide=0x7f030005;
        public static final int activity_hlc_account=0x7f030006;
        public static final int activity_hlc_currentdetail=0x7f030007;
        public static final int activity_hlc_invest_detailes_current=0x7f030008;
        public static final int activity_hlc_regulardetail=0x7f030009;
        public static final int activity_home=0x7f03000a;
        public static final int activity_in_and_earnings=0x7f03000b;
        public static final int activity_incomecalendar=0x7f03000c;
        public static final int activity_input_code=0x7f03000d;
        public static final int activity_invest=0x7f03000e;
        public static final int activity_invest_detail=0x7f03000f;
        public static final int activity_invest_item_detail=0x7f030010;
        public static final int activity_invest_list=0x7f030011;
        public static final int activity_invest_result=0x7f030012;
        public static final int activity_invest_subscribe=0x7f030013;
        public static final int activity_invest_subscribe_result=0x7f030014;
        public static final int activity_invite_friend_perfect=0x7f030015;
        public static final int activity_invite_friends=0x7f030016;
        public static final int activity_invite_popupwindow=0x7f030017;
        public static final int activity_lock=0x7f030018;
        public static final int activity_login=0x7f030019;
        public static final int activity_main_first=0x7f03001a;
        public static final int activity_main_four=0x7f03001b;
        public static final int activity_main_second=0x7f03001c;
        public static final int activity_main_third=0x7f03001d;
        public static final int activity_message_center=0x7f03001e;
        public static final int activity_my_assignment=0x7f03001f;
        public static final int activity_my_fire_coupons=0x7f030020;
        public static final int activity_personal_setting=0x7f030021;
        public static final int activity_project_info=0x7f030022;
        public static final int activity_qr_scan=0x7f030023;
        public static final int activity_register=0x7f030024;
        public static final int activity_regular_detail=0x7f030025;
        public static final int activity_regulartimeofpayment=0x7f030026;
        public static final int activity_reset=0x7f030027;
        public static final int activity_resetphone=0x7f030028;
        public static final int activity_result=0x7f030029;
        public static final int activity_result_exception=0x7f03002a;
        public static final int activity_result_success=0x7f03002b;
        public static final int activity_reward_history=0x7f03002c;
        public static final int activity_root=0x7f03002d;
        public static final int activity_root_title=0x7f03002e;
        public static final int activity_security_center=0x7f03002f;
        public static final int activity_setting=0x7f030030;
        public static final int activity_setting_login=0x7f030031;
        public static final int activity_setup=0x7f030032;
        public static final int activity_sign_in=0x7f030033;
        public static final int activity_topuping=0x7f030034;
        public static final int activity_transfer_cash=0x7f030035;
        public static final int activity_transfer_result=0x7f030036;
        public static final int activity_upgrade_service=0x7f030037;
        public static final int activity_web_share_pop=0x7f030038;
        public static final int activity_webview=0x7f030039;
        public static final int activity_webview2=0x7f03003a;
        public static final int activity_weixin_service=0x7f03003b;
        public static final int activity_withdraw_result=0x7f03003c;
        public static final int common_notification=0x7f03003d;
        public static final int date_selector_layout=0x7f03003e;
        public static final int dialog_back_trade=0x7f03003f;
        public static final int dialog_choise_disk_access=0x7f030040;
        public static final int dialog_choose_invest_direction=0x7f030041;
        public static final int dialog_current_liquid=0x7f030042;
        public static final int dialog_error=0x7f030043;
        public static final int dialog_get_reward=0x7f030044;
        public static final int dialog_guide=0x7f030045;
        public static final int dialog_msg_auth=0x7f030046;
        public static final int dialog_select_pay_ways=0x7f030047;
        public static final int dialog_sign_in=0x7f030048;
        public static final int dialog_sms_verification=0x7f030049;
        public static final int dialog_subscribe_first=0x7f03004a;
        public static final int dialog_sure_disk=0x7f03004b;
        public static final int dialog_topup=0x7f03004c;
        public static final int dialog_update=0x7f03004d;
        public static final int dialog_use_coupons=0x7f03004e;
        public static final int dialog_what_is_disk_access=0x7f03004f;
        public static final int dialog_withdraw=0x7f030050;
        public static final int dt_now_page_loading=0x7f030051;
        public static final int fragment_earning_records=0x7f030052;
        public static final int fragment_fire_coupon_list=0x7f030053;
        public static final int fragment_invest_regular=0x7f030054;
        public static final int fragment_message=0x7f030055;
        public static final int fragment_message_item=0x7f030056;
        public static final int fragment_notice=0x7f030057;
        public static final int fragment_notice_item=0x7f030058;
        public static final int fragment_realizecash=0x7f030059;
        public static final int fragment_regularcash=0x7f03005a;
        public static final int head_invest_list=0x7f03005b;
        public static final int head_record_list=0x7f03005c;
        public static final int home_include_logined=0x7f03005d;
        public static final int home_include_unlogin=0x7f03005e;
        public static final int image_item=0x7f03005f;
        public static final int include_regular_coupons=0x7f030060;
        public static final int include_regular_detail_title=0x7f030061;
        public static final int include_regular_edit=0x7f030062;
        public static final int include_regular_tips=0x7f030063;
        public static final int incoming_layout=0x7f030064;
        public static final int incoming_list_item=0x7f030065;
        public static final int invest_detailes_layout=0x7f030066;
        public static final int invest_list_item=0x7f030067;
        public static final int invitelist_activity_head=0x7f030068;
        public static final int invitelist_head=0x7f030069;
        public static final int invitelist_unactivity=0x7f03006a;
        public static final int item_actiondeitail_rute=0x7f03006b;
        public static final int item_activity_list=0x7f03006c;
        public static final int item_ad_pager=0x7f03006d;
        public static final int item_assignment_content=0x7f03006e;
        public static final int item_assignment_first_content=0x7f03006f;
        public static final int item_assignment_title=0x7f030070;
        public static final int item_day_coupons=0x7f030071;
        public static final int item_disk_access=0x7f030072;
        public static final int item_earning_records=0x7f030073;
        public static final int item_investdeitail_remind=0x7f030074;
        public static final int item_recharge_list_records=0x7f030075;
        public static final int item_regular_cash=0x7f030076;
        public static final int item_regulartime=0x7f030077;
        public static final int item_select_list=0x7f030078;
        public static final int item_sign_remind=0x7f030079;
        public static final int item_tip=0x7f03007a;
        public static final int item_tip_what_disk_access=0x7f03007b;
        public static final int item_transfer_result=0x7f03007c;
        public static final int item_update_version=0x7f03007d;
        public static final int item_use_coupons=0x7f03007e;
        public static final int lianpay_layout=0x7f03007f;
        public static final int load_view=0x7f030080;
        public static final int message_yellow_list_item=0x7f030081;
        public static final int network_exception=0x7f030082;
        public static final int no_more_data=0x7f030083;
        public static final int notification_view=0x7f030084;
        public static final int part_regular_top=0x7f030085;
        public static final int pop_submit_aptitude=0x7f030086;
        public static final int pop_window=0x7f030087;
        public static final int popup_share=0x7f030088;
        public static final int popwindow_invest_subscribe_success=0x7f030089;
        public static final int project_info_include1=0x7f03008a;
        public static final int project_info_include2=0x7f03008b;
        public static final int pull_to_refresh_header_horizontal=0x7f03008c;
        public static final int pull_to_refresh_header_vertical=0x7f03008d;
        public static final int refresh_top_item=0x7f03008e;
        public static final int regular_cash_foot_view=0x7f03008f;
        public static final int result_dialog=0x7f030090;
        public static final int reward_history_head=0x7f030091;
        public static final int reward_history_item=0x7f030092;
        public static final int subscribe_viewpager_item01=0x7f030093;
        public static final int subscribe_viewpager_item02=0x7f030094;
        public static final int tel_dialog=0x7f030095;
        public static final int text_layout=0x7f030096;
        public static final int toast=0x7f030097;
        public static final int view_banner=0x7f030098;
        public static final int view_cycle_viewpager_contet=0x7f030099;
        public static final int view_cycle_viewpager_indicator=0x7f03009a;
        public static final int vm_ding_invest_item=0x7f03009b;
        public static final int vm_list_error=0x7f03009c;
        public static final int vw_calendar_item=0x7f03009d;
        public static final int vw_dialog_invest=0x7f03009e;
        public static final int vw_home_list_news_item=0x7f03009f;
        public static final int vw_list_loading=0x7f0300a0;
        public static final int vw_load_more=0x7f0300a1;
        public static final int vw_loading=0x7f0300a2;
        public static final int vw_nodata=0x7f0300a3;
        public static final int vw_record_type1=0x7f0300a4;
        public static final int vw_record_type2=0x7f0300a5;
        public static final int vw_update_bar=0x7f0300a6;
        public static final int vw_web_dialog=0x7f0300a7;
        public static final int web_left_menu=0x7f0300a8;
        public static final int webview_layout=0x7f0300a9;
    }
    public static final class raw {
        public static final int beep=0x7f050000;
    }
    public static final class string {
        public static final int about=0x7f06004f;
        public static final int about_feed_back=0x7f060050;
        public static final int about_upgrade_service=0x7f060051;
        public static final int about_upgrade_service_content=0x7f060052;
        public static final int access_cash_count=0x7f060053;
        public static final int action_deitail_num_after=0x7f060054;
        public static final int action_deitail_num_before=0x7f060055;
        public static final int activity_project_info=0x7f060056;
        public static final int again_loading=0x7f060057;
        public static final int all_select_no_tip=0x7f060058;
        public static final int all_select_tip=0x7f060059;
        public static final int already_up_to_date=0x7f06005a;
        public static final int annual_revenue=0x7f06005b;
        public static final int annual_tip=0x7f06005c;
        public static final int app_name=0x7f06005d;
        public static final int at_least_four_connection_point_and_set_up_again=0x7f06005e;
        public static final int auth_msg_tip1=0x7f06005f;
        public static final int auth_msg_tip2=0x7f060060;
        public static final int auth_msg_tip3=0x7f060061;
        public static final int auth_msg_tip4=0x7f060062;
        public static final int auth_msg_tip5=0x7f060063;
        public static final int bank_card_no_should_not_be_empty=0x7f060064;
        public static final int bank_card_no_should_not_be_less_than_14=0x7f060065;
        public static final int begin_to_buy=0x7f060066;
        public static final int bluetooth=0x7f060000;
        public static final int buy_succeed=0x7f060067;
        public static final int call_400=0x7f060068;
        public static final int call_dramerel_phone=0x7f060069;
        public static final int can_return_tip=0x7f06006a;
        public static final int cancel=0x7f060001;
        public static final int cash_withdrawals_at_any_time=0x7f06006b;
        public static final int change_disk_access=0x7f06006c;
        public static final int check_update_fail=0x7f06006d;
        public static final int check_update_loading=0x7f06006e;
        public static final int choice_item_tips=0x7f06006f;
        public static final int chooice_disk_access=0x7f060070;
        public static final int chooice_disk_access_tip=0x7f060071;
        public static final int click_to_get=0x7f060072;
        public static final int common_downloading=0x7f060073;
        public static final int common_empty_label=0x7f060074;
        public static final int common_load_more=0x7f060075;
        public static final int common_no_data=0x7f060076;
        public static final int common_no_sdcard=0x7f060077;
        public static final int contact_service=0x7f060078;
        public static final int content_invest_account=0x7f060079;
        public static final int content_invest_duration=0x7f06007a;
        public static final int content_invest_interest=0x7f06007b;
        public static final int content_invest_money=0x7f06007c;
        public static final int content_invest_people=0x7f06007d;
        public static final int counter_tip=0x7f06007e;
        public static final int coupon_day_info=0x7f06007f;
        public static final int coupon_limite_time=0x7f060080;
        public static final int coupon_month_info=0x7f060081;
        public static final int coupon_rate_str=0x7f060082;
        public static final int coupon_sacred_str=0x7f060083;
        public static final int coupon_used=0x7f060084;
        public static final int coupon_useing=0x7f060085;
        public static final int current_lab_text=0x7f060086;
        public static final int current_total_rate=0x7f060087;
        public static final int current_total_rate_what=0x7f060088;
        public static final int custom_transfer=0x7f060089;
        public static final int custom_transfer_tip=0x7f06008a;
        public static final int dialog_content1=0x7f06008b;
        public static final int dialog_content2=0x7f06008c;
        public static final int dialog_content3=0x7f06008d;
        public static final int dialog_content4=0x7f06008e;
        public static final int dialog_content5=0x7f06008f;
        public static final int dialog_delete_card=0x7f060090;
        public static final int dialog_error=0x7f060091;
        public static final int dialog_loading=0x7f060092;
        public static final int disable_date=0x7f060093;
        public static final int disk_access_transfer=0x7f060094;
        public static final int disk_access_transfer_tip=0x7f060095;
        public static final int disk_access_what=0x7f060096;
        public static final int doing_update=0x7f060097;
        public static final int douban=0x7f060002;
        public static final int drop_down=0x7f060098;
        public static final int dropbox=0x7f060003;
        public static final int edit_tip=0x7f060099;
        public static final int email=0x7f060004;
        public static final int evernote=0x7f060005;
        public static final int exit=0x7f06009a;
        public static final int facebook=0x7f060006;
        public static final int facebookmessenger=0x7f060007;
        public static final int financial_reward=0x7f06009b;
        public static final int finish=0x7f060008;
        public static final int flickr=0x7f060009;
        public static final int foursquare=0x7f06000a;
        public static final int get_it_again=0x7f06009c;
        public static final int go_home=0x7f06009d;
        public static final int go_modify_bound_bank_card=0x7f06009e;
        public static final int go_modify_bound_mobile_number=0x7f06009f;
        public static final int google_plus_client_inavailable=0x7f06000b;
        public static final int googleplus=0x7f06000c;
        public static final int has_invested_number=0x7f0600a0;
        public static final int has_invested_number_extra=0x7f0600a1;
        public static final int help=0x7f0600a2;
        public static final int help_center=0x7f0600a3;
        public static final int hint_bank=0x7f0600a4;
        public static final int hint_card_number=0x7f0600a5;
        public static final int hint_city=0x7f0600a6;
        public static final int hint_confirm_password_edit_box=0x7f0600a7;
        public static final int hint_country=0x7f0600a8;
        public static final int hint_find_password_info=0x7f0600a9;
        public static final int hint_input_id_card_num=0x7f0600aa;
        public static final int hint_input_invest_money=0x7f0600ab;
        public static final int hint_input_invite_code=0x7f0600ac;
        public static final int hint_input_login_pwd=0x7f0600ad;
        public static final int hint_input_login_pwd_comfirm=0x7f0600ae;
        public static final int hint_input_phone=0x7f0600af;
        public static final int hint_input_vcode=0x7f0600b0;
        public static final int hint_invest_money=0x7f0600b1;
        public static final int hint_money_password=0x7f0600b2;
        public static final int hint_nickname=0x7f0600b3;
        public static final int hint_password_edit_box=0x7f0600b4;
        public static final int hint_sub_bank=0x7f0600b5;
        public static final int hint_telphone=0x7f0600b6;
        public static final int hint_withdraw_money=0x7f0600b7;
        public static final int hlc_contact=0x7f0600b8;
        public static final int hlc_feedback=0x7f0600b9;
        public static final int hlc_introduction=0x7f0600ba;
        public static final int home_public=0x7f0600bb;
        public static final int how_to_invest=0x7f0600bc;
        public static final int how_to_recharge=0x7f0600bd;
        public static final int impossible_for_credit_card=0x7f0600be;
        public static final int income_record=0x7f0600bf;
        public static final int input_error_tip=0x7f0600c0;
        public static final int input_mobile_number_is_not_equal_with_bound_mobile_number=0x7f0600c1;
        public static final int input_money_should_be_integer=0x7f0600c2;
        public static final int input_money_should_not_empty=0x7f0600c3;
        public static final int input_money_should_not_less_than_50=0x7f0600c4;
        public static final int instagram=0x7f06000d;
        public static final int instagram_client_inavailable=0x7f06000e;
        public static final int instapager_email_or_password_incorrect=0x7f06000f;
        public static final int instapaper=0x7f060010;
        public static final int instapaper_email=0x7f060011;
        public static final int instapaper_login=0x7f060012;
        public static final int instapaper_logining=0x7f060013;
        public static final int instapaper_pwd=0x7f060014;
        public static final int invest_bt_tx=0x7f0600c5;
        public static final int invest_count_down=0x7f0600c6;
        public static final int invest_list=0x7f0600c7;
        public static final int invest_subscribe=0x7f0600c8;
        public static final int invest_subscribe_result1=0x7f0600c9;
        public static final int invest_subscribe_result2=0x7f0600ca;
        public static final int invest_subscribe_result3=0x7f0600cb;
        public static final int invest_subscribe_result4=0x7f0600cc;
        public static final int invest_subscribe_result5=0x7f0600cd;
        public static final int invest_subscribe_result6=0x7f0600ce;
        public static final int invest_subscribe_result7=0x7f0600cf;
        public static final int investment_tip=0x7f0600d0;
        public static final int invite_friends_content1=0x7f0600d1;
        public static final int invite_friends_content2=0x7f0600d2;
        public static final int invite_friends_content3=0x7f0600d3;
        public static final int invite_friends_content4=0x7f0600d4;
        public static final int invite_friends_content5=0x7f0600d5;
        public static final int is_forget_password=0x7f0600d6;
        public static final int kaixin=0x7f060015;
        public static final int kakaostory=0x7f060016;
        public static final int kakaostory_client_inavailable=0x7f060017;
        public static final int kakaotalk=0x7f060018;
        public static final int kakaotalk_client_inavailable=0x7f060019;
        public static final int lab_top_vip=0x7f0600d7;
        public static final int label_about_app=0x7f0600d8;
        public static final int label_about_hlc=0x7f0600d9;
        public static final int label_about_vip=0x7f0600da;
        public static final int label_action_button=0x7f0600db;
        public static final int label_activity_center=0x7f0600dc;
        public static final int label_agreement_button=0x7f0600dd;
        public static final int label_agreement_info=0x7f0600de;
        public static final int label_alipay_recharge=0x7f0600df;
        public static final int label_bank_recharge=0x7f0600e0;
        public static final int label_bonus_transfer=0x7f0600e1;
        public static final int label_cancel_button=0x7f0600e2;
        public static final int label_cansel_lock_pattern=0x7f0600e3;
        public static final int label_check_error=0x7f0600e4;
        public static final int label_check_lock_pattern=0x7f0600e5;
        public static final int label_check_update=0x7f0600e6;
        public static final int label_complete_activity=0x7f0600e7;
        public static final int label_complete_button=0x7f0600e8;
        public static final int label_default_country=0x7f0600e9;
        public static final int label_delete_button=0x7f0600ea;
        public static final int label_delete_card=0x7f0600eb;
        public static final int label_find_password=0x7f0600ec;
        public static final int label_forgot_password=0x7f0600ed;
        public static final int label_guide_activity=0x7f0600ee;
        public static final int label_help=0x7f0600ef;
        public static final int label_improve_level=0x7f0600f0;
        public static final int label_input_new_pattern=0x7f0600f1;
        public static final int label_input_old_pattern=0x7f0600f2;
        public static final int label_input_pattern=0x7f0600f3;
        public static final int label_integral_mall=0x7f0600f4;
        public static final int label_invest_activity=0x7f0600f5;
        public static final int label_invest_button=0x7f0600f6;
        public static final int label_invest_current_button=0x7f0600f7;
        public static final int label_invest_detail=0x7f0600f8;
        public static final int label_invest_duration=0x7f0600f9;
        public static final int label_invest_interest=0x7f0600fa;
        public static final int label_invest_interest_detail=0x7f0600fb;
        public static final int label_invest_principal=0x7f0600fc;
        public static final int label_invest_project_function=0x7f0600fd;
        public static final int label_invest_project_info=0x7f0600fe;
        public static final int label_invest_project_interest=0x7f0600ff;
        public static final int label_invest_project_location=0x7f060100;
        public static final int label_invest_project_money=0x7f060101;
        public static final int label_invest_project_name=0x7f060102;
        public static final int label_invest_project_owner=0x7f060103;
        public static final int label_invest_record=0x7f060104;
        public static final int label_invest_unit_profit=0x7f060105;
        public static final int label_level_introduction=0x7f060106;
        public static final int label_login=0x7f060107;
        public static final int label_login_activity=0x7f060108;
        public static final int label_logout_button=0x7f060109;
        public static final int label_message_switch=0x7f06010a;
        public static final int label_money=0x7f06010b;
        public static final int label_money_record=0x7f06010c;
        public static final int label_more=0x7f06010d;
        public static final int label_more_=0x7f06010e;
        public static final int label_my_coupons=0x7f06010f;
        public static final int label_next_button=0x7f060110;
        public static final int label_not_received=0x7f060111;
        public static final int label_ok_button=0x7f060112;
        public static final int label_personal_setting=0x7f060113;
        public static final int label_real_name_certificate=0x7f060114;
        public static final int label_received=0x7f060115;
        public static final int label_recharge=0x7f060116;
        public static final int label_recharge_confirm=0x7f060117;
        public static final int label_redeem=0x7f060118;
        public static final int label_register=0x7f060119;
        public static final int label_register_activity=0x7f06011a;
        public static final int label_register_button=0x7f06011b;
        public static final int label_register_notice=0x7f06011c;
        public static final int label_reset_login_password=0x7f06011d;
        public static final int label_reset_password=0x7f06011e;
        public static final int label_reset_pay_password=0x7f06011f;
        public static final int label_return=0x7f060120;
        public static final int label_security_center=0x7f060121;
        public static final int label_set_lock_pattern=0x7f060122;
        public static final int label_set_pattern=0x7f060123;
        public static final int label_setting=0x7f060124;
        public static final int label_share=0x7f060125;
        public static final int label_start_invest=0x7f060126;
        public static final int label_submit_button=0x7f060127;
        public static final int label_sweep=0x7f060128;
        public static final int label_total_money=0x7f060129;
        public static final int label_trans_button=0x7f06012a;
        public static final int label_transaction_record=0x7f06012b;
        public static final int label_user_balance=0x7f06012c;
        public static final int label_vcode_activity=0x7f06012d;
        public static final int label_vcode_notice=0x7f06012e;
        public static final int label_web_activity=0x7f06012f;
        public static final int label_weixin_service=0x7f060130;
        public static final int label_withdraw=0x7f060131;
        public static final int label_yesterday_activity=0x7f060132;
        public static final int line=0x7f06001a;
        public static final int line_client_inavailable=0x7f06001b;
        public static final int linkedin=0x7f06001c;
        public static final int list_friends=0x7f06001d;
        public static final int llpay_banding_failed=0x7f060133;
        public static final int llpay_card_empty=0x7f060134;
        public static final int llpay_card_error=0x7f060135;
        public static final int llpay_failed=0x7f060136;
        public static final int llpay_money_error=0x7f060137;
        public static final int load_fail=0x7f060138;
        public static final int load_info=0x7f060139;
        public static final int loading_fail=0x7f06013a;
        public static final int login_first=0x7f06013b;
        public static final int login_or_register=0x7f06013c;
        public static final int marquee1=0x7f06013d;
        public static final int marquee2=0x7f06013e;
        public static final int max_can_invest_money=0x7f06013f;
        public static final int max_can_invest_money_current=0x7f060140;
        public static final int message_failed=0x7f060141;
        public static final int message_success=0x7f060142;
        public static final int message_user_has_logined_on_other_device=0x7f060143;
        public static final int mingdao=0x7f06001e;
        public static final int mingdao_share_content=0x7f06001f;
        public static final int modify_bound_bank_card=0x7f060144;
        public static final int modify_bound_mobile_number=0x7f060145;
        public static final int more=0x7f060146;
        public static final int msg_all_read=0x7f060147;
        public static final int msg_all_read_already=0x7f060148;
        public static final int msg_all_read_fail=0x7f060149;
        public static final int multi_share=0x7f060020;
        public static final int my_assignment_count=0x7f06014a;
        public static final int my_assignment_endtime=0x7f06014b;
        public static final int my_assignment_fee=0x7f06014c;
        public static final int my_assignment_starttime=0x7f06014d;
        public static final int my_assignment_tip1=0x7f06014e;
        public static final int my_assignment_tip2=0x7f06014f;
        public static final int my_assignment_title=0x7f060150;
        public static final int need_login_because_of_forgetting_password=0x7f060151;
        public static final int neteasemicroblog=0x7f060021;
        public static final int network_unavailable=0x7f060152;
        public static final int no_data=0x7f060153;
        public static final int no_data_now=0x7f060154;
        public static final int no_data_tip=0x7f060155;
        public static final int open_gesture_password=0x7f060156;
        public static final int open_push_notification=0x7f060157;
        public static final int other_device_loaded_error=0x7f060158;
        public static final int password_check_is_correct_please_enter_a_new_password=0x7f060159;
        public static final int password_check_is_failure_and_you_are_wrong=0x7f06015a;
        public static final int password_should_not_be_null=0x7f06015b;
        public static final int phone_number_not_same=0x7f06015c;
        public static final int pinterest=0x7f060022;
        public static final int pinterest_client_inavailable=0x7f060023;
        public static final int please_input_your_gesture_password_again=0x7f06015d;
        public static final int please_re_login=0x7f06015e;
        public static final int pocket=0x7f060024;
        public static final int principal=0x7f06015f;
        public static final int principal_and_interest_security=0x7f060160;
        public static final int principal_tip=0x7f060161;
        public static final int profit_tip=0x7f060162;
        public static final int project_info_content1=0x7f060163;
        public static final int project_info_content2=0x7f060164;
        public static final int project_info_content3=0x7f060165;
        public static final int project_info_content4=0x7f060166;
        public static final int project_info_content5=0x7f060167;
        public static final int project_info_content6=0x7f060168;
        public static final int project_info_content7=0x7f060169;
        public static final int project_info_content8=0x7f06016a;
        public static final int pull_to_refresh=0x7f060025;
        public static final int pull_to_refresh_from_bottom_pull_label=0x7f06016b;
        public static final int pull_to_refresh_from_bottom_refreshing_label=0x7f06016c;
        public static final int pull_to_refresh_from_bottom_release_label=0x7f06016d;
        public static final int pull_to_refresh_pull_label=0x7f06016e;
        public static final int pull_to_refresh_refreshing_label=0x7f06016f;
        public static final int pull_to_refresh_release_label=0x7f060170;
        public static final int qq=0x7f060026;
        public static final int qq_client_inavailable=0x7f060027;
        public static final int qzone=0x7f060028;
        public static final int reallize_cash_title=0x7f060171;
        public static final int receive_message_success=0x7f060172;
        public static final int received_profit=0x7f060173;
        public static final int recharge_money_format_error=0x7f060174;
        public static final int recharge_money_should_not_less_than_1_rmb=0x7f060175;
        public static final int recharge_money_success=0x7f060176;
        public static final int recommand_user=0x7f060177;
        public static final int redeem_succeed=0x7f060178;
        public static final int refresh_fail=0x7f060179;
        public static final int refresh_succeed=0x7f06017a;
        public static final int refreshing=0x7f060029;
        public static final int regular_cash_count=0x7f06017b;
        public static final int regular_cash_title=0x7f06017c;
        public static final int regular_raise=0x7f06017d;
        public static final int regular_tip=0x7f06017e;
        public static final int release_to_refresh=0x7f06002a;
        public static final int release_update=0x7f06017f;
        public static final int reminder=0x7f060180;
        public static final int reminder_1=0x7f060181;
        public static final int reminder_2=0x7f060182;
        public static final int renren=0x7f06002b;
        public static final int reservation_number=0x7f060183;
        public static final int result_fail=0x7f060184;
        public static final int result_success=0x7f060185;
        public static final int result_tip_1=0x7f060186;
        public static final int result_tip_10=0x7f060187;
        public static final int result_tip_11=0x7f060188;
        public static final int result_tip_12=0x7f060189;
        public static final int result_tip_13=0x7f06018a;
        public static final int result_tip_14=0x7f06018b;
        public static final int result_tip_2=0x7f06018c;
        public static final int result_tip_3=0x7f06018d;
        public static final int result_tip_4=0x7f06018e;
        public static final int result_tip_5=0x7f06018f;
        public static final int result_tip_6=0x7f060190;
        public static final int result_tip_7=0x7f060191;
        public static final int result_tip_8=0x7f060192;
        public static final int result_tip_9=0x7f060193;
        public static final int reward_history=0x7f060194;
        public static final int see_assignment=0x7f060195;
        public static final int select_a_friend=0x7f06002c;
        public static final int select_one_plat_at_least=0x7f06002d;
        public static final int send_veri_code_failure_and_retry_later=0x7f060196;
        public static final int server_tel=0x7f060197;
        public static final int set_up_failure_and_input_again=0x7f060198;
        public static final int set_up_success=0x7f060199;
        public static final int seven_day_current_year_yields=0x7f06019a;
        public static final int seven_day_perios_year_yields=0x7f06019b;
        public static final int seven_day_total_year_yields=0x7f06019c;
        public static final int shake2share=0x7f06002e;
        public static final int share=0x7f06002f;
        public static final int share_canceled=0x7f060030;
        public static final int share_completed=0x7f060031;
        public static final int share_failed=0x7f060032;
        public static final int share_to=0x7f060033;
        public static final int share_to_mingdao=0x7f060034;
        public static final int share_to_qq=0x7f060035;
        public static final int share_to_qzone=0x7f060036;
        public static final int share_to_qzone_default=0x7f060037;
        public static final int sharing=0x7f060038;
        public static final int shortmessage=0x7f060039;
        public static final int sign_in_content=0x7f06019d;
        public static final int sign_in_explain=0x7f06019e;
        public static final int sinaweibo=0x7f06003a;
        public static final int sms_confirm_label_string=0x7f06019f;
        public static final int sohumicroblog=0x7f06003b;
        public static final int sohusuishenkan=0x7f06003c;
        public static final int str_100_security=0x7f0601a0;
        public static final int str_can_buy=0x7f0601a1;
        public static final int str_know_about_hlc=0x7f0601a2;
        public static final int symbol_cash=0x7f0601a3;
        public static final int tab_home=0x7f0601a4;
        public static final int tab_invest=0x7f0601a5;
        public static final int tab_profit=0x7f0601a6;
        public static final int tab_user_info=0x7f0601a7;
        public static final int tencentweibo=0x7f06003d;
        public static final int time_count=0x7f0601a8;
        public static final int tip_pattern_error=0x7f0601a9;
        public static final int tip_sdcard_unavaiable=0x7f0601aa;
        public static final int tip_update=0x7f0601ab;
        public static final int title_action=0x7f0601ac;
        public static final int title_add_card=0x7f0601ad;
        public static final int title_complete=0x7f0601ae;
        public static final int title_invest_record=0x7f0601af;
        public static final int title_login=0x7f0601b0;
        public static final int title_money_record=0x7f0601b1;
        public static final int title_notice=0x7f0601b2;
        public static final int title_register=0x7f0601b3;
        public static final int title_setting=0x7f0601b4;
        public static final int title_sign_in=0x7f0601b5;
        public static final int title_vcode=0x7f0601b6;
        public static final int title_withdraw=0x7f0601b7;
        public static final int toast_account_password_error=0x7f0601b8;
        public static final int toast_add_card_failed=0x7f0601b9;
        public static final int toast_add_card_success=0x7f0601ba;
        public static final int toast_add_trans_failed=0x7f0601bb;
        public static final int toast_argments_disable=0x7f0601bc;
        public static final int toast_argments_error=0x7f0601bd;
        public static final int toast_argments_integer=0x7f0601be;
        public static final int toast_argments_miss=0x7f0601bf;
        public static final int toast_balance_not_enough=0x7f0601c0;
        public static final int toast_bound_card_failure_err2005=0x7f0601c1;
        public static final int toast_check_agreement=0x7f0601c2;
        public static final int toast_confirm_password_empty=0x7f0601c3;
        public static final int toast_confirm_password_error=0x7f0601c4;
        public static final int toast_confirm_trans=0x7f0601c5;
        public static final int toast_content_empty=0x7f0601c6;
        public static final int toast_count_more=0x7f0601c7;
        public static final int toast_coupon_expire=0x7f0601c8;
        public static final int toast_coupon_expire_notopen=0x7f0601c9;
        public static final int toast_coupon_invalid=0x7f0601ca;
        public static final int toast_coupon_noinvest=0x7f0601cb;
        public static final int toast_coupon_not10=0x7f0601cc;
        public static final int toast_coupon_not12=0x7f0601cd;
        public static final int toast_coupon_not13=0x7f0601ce;
        public static final int toast_coupon_used=0x7f0601cf;
        public static final int toast_coupon_used_fail=0x7f0601d0;
        public static final int toast_date_error=0x7f0601d1;
        public static final int toast_delete_card_failed=0x7f0601d2;
        public static final int toast_delete_card_success=0x7f0601d3;
        public static final int toast_delete_failed=0x7f0601d4;
        public static final int toast_empty=0x7f0601d5;
        public static final int toast_error_get_info=0x7f0601d6;
        public static final int toast_error_pay=0x7f0601d7;
        public static final int toast_error_pwd=0x7f0601d8;
        public static final int toast_hlb_error=0x7f0601d9;
        public static final int toast_indetify_already=0x7f0601da;
        public static final int toast_indetify_success=0x7f0601db;
        public static final int toast_input_correct_vcode=0x7f0601dc;
        public static final int toast_invest_above=0x7f0601dd;
        public static final int toast_invest_failed=0x7f0601de;
        public static final int toast_invest_loading=0x7f0601df;
        public static final int toast_invest_success=0x7f0601e0;
        public static final int toast_load_failed=0x7f0601e1;
        public static final int toast_load_success=0x7f0601e2;
        public static final int toast_login_failed=0x7f0601e3;
        public static final int toast_login_success=0x7f0601e4;
        public static final int toast_money_above_quota=0x7f0601e5;
        public static final int toast_money_error=0x7f0601e6;
        public static final int toast_money_more=0x7f0601e7;
        public static final int toast_money_too_large_50000=0x7f0601e8;
        public static final int toast_money_too_large_invest_500000=0x7f0601e9;
        public static final int toast_money_too_low_50=0x7f0601ea;
        public static final int toast_more=0x7f0601eb;
        public static final int toast_no_coupon_avaliable=0x7f0601ec;
        public static final int toast_no_sign_in=0x7f0601ed;
        public static final int toast_openid_alread=0x7f0601ee;
        public static final int toast_over_limit=0x7f0601ef;
        public static final int toast_password_account_error=0x7f0601f0;
        public static final int toast_password_empty=0x7f0601f1;
        public static final int toast_password_type_error=0x7f0601f2;
        public static final int toast_pay_confirm_failure_err2006=0x7f0601f3;
        public static final int toast_pay_password_error=0x7f0601f4;
        public static final int toast_phone_empty=0x7f0601f5;
        public static final int toast_phone_error=0x7f0601f6;
        public static final int toast_phone_not_register=0x7f0601f7;
        public static final int toast_phone_used=0x7f0601f8;
        public static final int toast_project_balance_not_enough=0x7f0601f9;
        public static final int toast_project_not_enough_money=0x7f0601fa;
        public static final int toast_project_not_exist=0x7f0601fb;
        public static final int toast_project_not_online=0x7f0601fc;
        public static final int toast_project_over=0x7f0601fd;
        public static final int toast_real_failed=0x7f0601fe;
        public static final int toast_register_failed=0x7f0601ff;
        public static final int toast_register_success=0x7f060200;
        public static final int toast_reset_failed=0x7f060201;
        public static final int toast_reset_success=0x7f060202;
        public static final int toast_share_null=0x7f060203;
        public static final int toast_signed=0x7f060204;
        public static final int toast_system_error=0x7f060205;
        public static final int toast_trans_date_error=0x7f060206;
        public static final int toast_transfer_failed=0x7f060207;
        public static final int toast_transfer_money_error=0x7f060208;
        public static final int toast_transfer_not_right=0x7f060209;
        public static final int toast_transfer_success=0x7f06020a;
        public static final int toast_user_error=0x7f06020b;
        public static final int toast_user_money_empty=0x7f06020c;
        public static final int toast_user_not_bank=0x7f06020d;
        public static final int toast_user_not_exist=0x7f06020e;
        public static final int toast_user_not_identify=0x7f06020f;
        public static final int toast_username_alread=0x7f060210;
        public static final int toast_vcode_empty=0x7f060211;
        public static final int toast_vcode_error=0x7f060212;
        public static final int toast_vcode_load_success=0x7f060213;
        public static final int toast_vcode_send_failed=0x7f060214;
        public static final int toast_vcode_send_success=0x7f060215;
        public static final int toast_waiting_register=0x7f060216;
        public static final int toast_withdraw_count=0x7f060217;
        public static final int toast_withdraw_day_empty=0x7f060218;
        public static final int toast_withdraw_failed=0x7f060219;
        public static final int toast_withdraw_money_empty=0x7f06021a;
        public static final int toast_withdraw_over=0x7f06021b;
        public static final int toast_withdraw_password_empty=0x7f06021c;
        public static final int toast_withdraw_success=0x7f06021d;
        public static final int tos_error_format=0x7f06021e;
        public static final int tos_error_too_large=0x7f06021f;
        public static final int tos_upload_fail=0x7f060220;
        public static final int tos_upload_success=0x7f060221;
        public static final int trans_disk_sure_tip=0x7f060222;
        public static final int trans_qua=0x7f060223;
        public static final int trans_qua_tail=0x7f060224;
        public static final int transfer_cash_all=0x7f060225;
        public static final int transfer_cash_record=0x7f060226;
        public static final int transfer_cash_title=0x7f060227;
        public static final int transfer_count=0x7f060228;
        public static final int transfer_input_tip=0x7f060229;
        public static final int transfer_mode=0x7f06022a;
        public static final int transfer_no_action_1=0x7f06022b;
        public static final int transfer_no_action_2=0x7f06022c;
        public static final int transfer_now=0x7f06022d;
        public static final int transfer_result_title=0x7f06022e;
        public static final int transfer_tip=0x7f06022f;
        public static final int try_again_exit_app=0x7f060230;
        public static final int tumblr=0x7f06003e;
        public static final int twitter=0x7f06003f;
        public static final int txt_buy_now=0x7f060231;
        public static final int txt_cancel=0x7f060232;
        public static final int txt_dont_distribution=0x7f060233;
        public static final int txt_more_choose=0x7f060234;
        public static final int txt_one_month=0x7f060235;
        public static final int txt_one_year=0x7f060236;
        public static final int txt_six_month=0x7f060237;
        public static final int txt_sold_out=0x7f060238;
        public static final int txt_three_month=0x7f060239;
        public static final int un_receiver_invest=0x7f06023a;
        public static final int un_receiver_profit=0x7f06023b;
        public static final int update_no=0x7f06023c;
        public static final int update_time=0x7f06023d;
        public static final int use_daijin_coupons_prompt=0x7f06023e;
        public static final int use_login_button=0x7f060040;
        public static final int user_balance=0x7f06023f;
        public static final int user_upgrade_downloaded_invalid_file=0x7f060240;
        public static final int user_upgrade_query_failed=0x7f060241;
        public static final int username_should_not_be_null=0x7f060242;
        public static final int validate_countdown_time=0x7f060243;
        public static final int vkontakte=0x7f060041;
        public static final int website=0x7f060042;
        public static final int wechat=0x7f060043;
        public static final int wechat_client_inavailable=0x7f060044;
        public static final int wechatfavorite=0x7f060045;
        public static final int wechatmoments=0x7f060046;
        public static final int weibo_oauth_regiseter=0x7f060047;
        public static final int weibo_upload_content=0x7f060048;
        public static final int what_is_button=0x7f060244;
        public static final int what_is_tip1=0x7f060245;
        public static final int what_is_tip2=0x7f060246;
        public static final int what_is_tip3=0x7f060247;
        public static final int what_is_tip4=0x7f060248;
        public static final int what_is_tip5=0x7f060249;
        public static final int what_is_title=0x7f06024a;
        public static final int what_second=0x7f06024b;
        public static final int whatsapp=0x7f060049;
        public static final int whatsapp_client_inavailable=0x7f06004a;
        public static final int why_choose_us=0x7f06024c;
        public static final int withdraw_liquid=0x7f06024d;
        public static final int year_yields=0x7f06024e;
        public static final int yesterday_profit=0x7f06024f;
        public static final int yixin=0x7f06004b;
        public static final int yixin_client_inavailable=0x7f06004c;
        public static final int yixinmoments=0x7f06004d;
        public static final int ylb_buycount=0x7f060250;
        public static final int youdao=0x7f06004e;
        public static final int yuan=0x7f060251;
    }
    public static final class style {
        public static final int AnimBottom=0x7f080000;
        public static final int DT_DIALOG_ANIMATIONS=0x7f080001;
        public static final int DT_DIALOG_THEME=0x7f080002;
        public static final int DT_DIALOG_Translucent=0x7f080003;
        public static final int MyDialogStyleBottom=0x7f080004;
        public static final int MyDialogStyleCenter=0x7f080005;
        public static final int MyDialogStyleCenterFuzzy=0x7f080006;
        public static final int PopupAnimation=0x7f080007;
        public static final int PopupWindowAnimation=0x7f080008;
        public static final int StyleTitleText=0x7f080009;
        public static final int SwitchButtonStyle=0x7f08000a;
        public static final int button_red_bg_style=0x7f08000b;
        public static final int button_style=0x7f08000c;
        public static final int button_style1=0x7f08000d;
        public static final int button_style_white_bg_and_black_content=0x7f08000e;
        public static final int button_white_style=0x7f080024;
        public static final int common_fill_listview_style=0x7f08000f;
        public static final int dateSelectorStyle=0x7f080010;
        public static final int high_version_theme=0x7f080011;
        public static final int invest_label_textview=0x7f080012;
        public static final int line_horizontal=0x7f080025;
        public static final int line_vertical=0x7f080026;
        public static final int low_version_theme=0x7f080013;
        public static final int mine_text_common_style=0x7f080014;
        public static final int popwin_drop_down_list_anim_style=0x7f080015;
        public static final int progress_bar=0x7f080016;
        public static final int red_empty_style=0x7f080017;
        public static final int setting_text_common_style=0x7f080018;
        public static final int style_14_686868=0x7f080019;
        public static final int style_16_5a5a5a=0x7f08001a;
        public static final int style_16_646464=0x7f08001b;
        public static final int style_16_ffffff=0x7f08001c;
        public static final int style_18_666666=0x7f08001d;
        public static final int style_18_686868=0x7f08001e;
        public static final int style_18_858486=0x7f08001f;
        public static final int style_18_bcbcbe=0x7f080020;
        public static final int style_18_ffffff=0x7f080021;
        public static final int style_20_323232_bold=0x7f080022;
        public static final int style_activity_root=0x7f080023;
        public static final int white_empty_style=0x7f080027;
    }
    public static final class styleable {
        /** Attributes that can be used with a CircleImageView. */
        public static final int[] CircleImageView={
            0x7f010000, 0x7f010001
        };
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#border_color}
          attribute's value can be found in the {@link #CircleImageView} array.
          @attr name com.dramerel.android:border_color
        */
        public static final int CircleImageView_border_color=1;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#border_width}
          attribute's value can be found in the {@link #CircleImageView} array.
          @attr name com.dramerel.android:border_width
        */
        public static final int CircleImageView_border_width=0;
        /** Attributes that can be used with a DonutProgress. */
        public static final int[] DonutProgress={
            0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005,
            0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009,
            0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d,
            0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011
        };
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#donut_background_color}
          attribute's value can be found in the {@link #DonutProgress} array.
          @attr name com.dramerel.android:donut_background_color
        */
        public static final int DonutProgress_donut_background_color=10;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#donut_finished_color}
          attribute's value can be found in the {@link #DonutProgress} array.
          @attr name com.dramerel.android:donut_finished_color
        */
        public static final int DonutProgress_donut_finished_color=3;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#donut_finished_stroke_width}
          attribute's value can be found in the {@link #DonutProgress} array.
          @attr name com.dramerel.android:donut_finished_stroke_width
        */
        public static final int DonutProgress_donut_finished_stroke_width=4;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#donut_inner_bottom_text}
          attribute's value can be found in the {@link #DonutProgress} array.
          @attr name com.dramerel.android:donut_inner_bottom_text
        */
        public static final int DonutProgress_donut_inner_bottom_text=11;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#donut_inner_bottom_text_color}
          attribute's value can be found in the {@link #DonutProgress} array.
          @attr name com.dramerel.android:donut_inner_bottom_text_color
        */
        public static final int DonutProgress_donut_inner_bottom_text_color=13;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#donut_inner_bottom_text_size}
          attribute's value can be found in the {@link #DonutProgress} array.
          @attr name com.dramerel.android:donut_inner_bottom_text_size
        */
        public static final int DonutProgress_donut_inner_bottom_text_size=12;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#donut_is_regular_invest}
          attribute's value can be found in the {@link #DonutProgress} array.
          @attr name com.dramerel.android:donut_is_regular_invest
        */
        public static final int DonutProgress_donut_is_regular_invest=14;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#donut_max}
          attribute's value can be found in the {@link #DonutProgress} array.
          @attr name com.dramerel.android:donut_max
        */
        public static final int DonutProgress_donut_max=1;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#donut_prefix_text}
          attribute's value can be found in the {@link #DonutProgress} array.
          @attr name com.dramerel.android:donut_prefix_text
        */
        public static final int DonutProgress_donut_prefix_text=8;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#donut_progress}
          attribute's value can be found in the {@link #DonutProgress} array.
          @attr name com.dramerel.android:donut_progress
        */
        public static final int DonutProgress_donut_progress=0;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#donut_suffix_text}
          attribute's value can be found in the {@link #DonutProgress} array.
          @attr name com.dramerel.android:donut_suffix_text
        */
        public static final int DonutProgress_donut_suffix_text=9;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#donut_text_color}
          attribute's value can be found in the {@link #DonutProgress} array.
          @attr name com.dramerel.android:donut_text_color
        */
        public static final int DonutProgress_donut_text_color=7;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#donut_text_size}
          attribute's value can be found in the {@link #DonutProgress} array.
          @attr name com.dramerel.android:donut_text_size
        */
        public static final int DonutProgress_donut_text_size=6;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#donut_type}
          attribute's value can be found in the {@link #DonutProgress} array.
          @attr name com.dramerel.android:donut_type
        */
        public static final int DonutProgress_donut_type=15;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#donut_unfinished_color}
          attribute's value can be found in the {@link #DonutProgress} array.
          @attr name com.dramerel.android:donut_unfinished_color
        */
        public static final int DonutProgress_donut_unfinished_color=2;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#donut_unfinished_stroke_width}
          attribute's value can be found in the {@link #DonutProgress} array.
          @attr name com.dramerel.android:donut_unfinished_stroke_width
        */
        public static final int DonutProgress_donut_unfinished_stroke_width=5;
        /** Attributes that can be used with a DynamicWave. */
        public static final int[] DynamicWave={
            0x7f010012, 0x7f010013, 0x7f010014
        };
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#above_wave_color}
          attribute's value can be found in the {@link #DynamicWave} array.
          @attr name com.dramerel.android:above_wave_color
        */
        public static final int DynamicWave_above_wave_color=0;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#blow_wave_color}
          attribute's value can be found in the {@link #DynamicWave} array.
          @attr name com.dramerel.android:blow_wave_color
        */
        public static final int DynamicWave_blow_wave_color=1;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#progress}
          attribute's value can be found in the {@link #DynamicWave} array.
          @attr name com.dramerel.android:progress
        */
        public static final int DynamicWave_progress=2;
        /** Attributes that can be used with a LoadingView. */
        public static final int[] LoadingView={
            0x7f010015, 0x7f010016
        };
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#loadingText}
          attribute's value can be found in the {@link #LoadingView} array.
          @attr name com.dramerel.android:loadingText
        */
        public static final int LoadingView_loadingText=0;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#loadingTextAppearance}
          attribute's value can be found in the {@link #LoadingView} array.
          @attr name com.dramerel.android:loadingTextAppearance
        */
        public static final int LoadingView_loadingTextAppearance=1;
        /** Attributes that can be used with a LockPatternView. */
        public static final int[] LockPatternView={
            0x7f010017
        };
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#aspect}
          attribute's value can be found in the {@link #LockPatternView} array.
          @attr name com.dramerel.android:aspect
        */
        public static final int LockPatternView_aspect=0;
        /** Attributes that can be used with a PageIndicator. */
        public static final int[] PageIndicator={
            0x7f010018, 0x7f010019, 0x7f01001a
        };
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#circleRadius}
          attribute's value can be found in the {@link #PageIndicator} array.
          @attr name com.dramerel.android:circleRadius
        */
        public static final int PageIndicator_circleRadius=2;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#focusedColor}
          attribute's value can be found in the {@link #PageIndicator} array.
          @attr name com.dramerel.android:focusedColor
        */
        public static final int PageIndicator_focusedColor=0;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#normalColor}
          attribute's value can be found in the {@link #PageIndicator} array.
          @attr name com.dramerel.android:normalColor
        */
        public static final int PageIndicator_normalColor=1;
        /** Attributes that can be used with a PagerSlidingTabStrip. */
        public static final int[] PagerSlidingTabStrip={
            0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e,
            0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022,
            0x7f010023, 0x7f010024, 0x7f010025, 0x7f010026,
            0x7f010027, 0x7f010028, 0x7f010029
        };
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#pstsDividerColor}
          attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
          @attr name com.dramerel.android:pstsDividerColor
        */
        public static final int PagerSlidingTabStrip_pstsDividerColor=2;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#pstsDividerPadding}
          attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
          @attr name com.dramerel.android:pstsDividerPadding
        */
        public static final int PagerSlidingTabStrip_pstsDividerPadding=5;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#pstsIndicatorColor}
          attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
          @attr name com.dramerel.android:pstsIndicatorColor
        */
        public static final int PagerSlidingTabStrip_pstsIndicatorColor=0;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#pstsIndicatorHeight}
          attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
          @attr name com.dramerel.android:pstsIndicatorHeight
        */
        public static final int PagerSlidingTabStrip_pstsIndicatorHeight=3;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#pstsScrollOffset}
          attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
          @attr name com.dramerel.android:pstsScrollOffset
        */
        public static final int PagerSlidingTabStrip_pstsScrollOffset=7;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#pstsSelectedTabTextColor}
          attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
          @attr name com.dramerel.android:pstsSelectedTabTextColor
        */
        public static final int PagerSlidingTabStrip_pstsSelectedTabTextColor=14;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#pstsSelectedTabTextSize}
          attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
          @attr name com.dramerel.android:pstsSelectedTabTextSize
        */
        public static final int PagerSlidingTabStrip_pstsSelectedTabTextSize=13;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#pstsShouldExpand}
          attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
          @attr name com.dramerel.android:pstsShouldExpand
        */
        public static final int PagerSlidingTabStrip_pstsShouldExpand=9;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#pstsTabBackground}
          attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
          @attr name com.dramerel.android:pstsTabBackground
        */
        public static final int PagerSlidingTabStrip_pstsTabBackground=8;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#pstsTabPaddingLeftRight}
          attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
          @attr name com.dramerel.android:pstsTabPaddingLeftRight
        */
        public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight=6;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#pstsTabTextColor}
          attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
          @attr name com.dramerel.android:pstsTabTextColor
        */
        public static final int PagerSlidingTabStrip_pstsTabTextColor=12;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#pstsTabTextSize}
          attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
          @attr name com.dramerel.android:pstsTabTextSize
        */
        public static final int PagerSlidingTabStrip_pstsTabTextSize=11;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#pstsTextAllCaps}
          attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
          @attr name com.dramerel.android:pstsTextAllCaps
        */
        public static final int PagerSlidingTabStrip_pstsTextAllCaps=10;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#pstsUnderlineColor}
          attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
          @attr name com.dramerel.android:pstsUnderlineColor
        */
        public static final int PagerSlidingTabStrip_pstsUnderlineColor=1;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#pstsUnderlineHeight}
          attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
          @attr name com.dramerel.android:pstsUnderlineHeight
        */
        public static final int PagerSlidingTabStrip_pstsUnderlineHeight=4;
        /** Attributes that can be used with a PasswordInputView. */
        public static final int[] PasswordInputView={
            0x7f01002a, 0x7f01002b, 0x7f01002c, 0x7f01002d,
            0x7f01002e, 0x7f01002f, 0x7f010030
        };
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#borderColor}
          attribute's value can be found in the {@link #PasswordInputView} array.
          @attr name com.dramerel.android:borderColor
        */
        public static final int PasswordInputView_borderColor=1;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#borderRadius}
          attribute's value can be found in the {@link #PasswordInputView} array.
          @attr name com.dramerel.android:borderRadius
        */
        public static final int PasswordInputView_borderRadius=2;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#borderWidth}
          attribute's value can be found in the {@link #PasswordInputView} array.
          @attr name com.dramerel.android:borderWidth
        */
        public static final int PasswordInputView_borderWidth=0;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#passwordColor}
          attribute's value can be found in the {@link #PasswordInputView} array.
          @attr name com.dramerel.android:passwordColor
        */
        public static final int PasswordInputView_passwordColor=5;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#passwordLength}
          attribute's value can be found in the {@link #PasswordInputView} array.
          @attr name com.dramerel.android:passwordLength
        */
        public static final int PasswordInputView_passwordLength=3;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#passwordRadius}
          attribute's value can be found in the {@link #PasswordInputView} array.
          @attr name com.dramerel.android:passwordRadius
        */
        public static final int PasswordInputView_passwordRadius=6;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#passwordWidth}
          attribute's value can be found in the {@link #PasswordInputView} array.
          @attr name com.dramerel.android:passwordWidth
        */
        public static final int PasswordInputView_passwordWidth=4;
        /** Attributes that can be used with a PullToRefresh. */
        public static final int[] PullToRefresh={
            0x7f010031, 0x7f010032, 0x7f010033, 0x7f010034,
            0x7f010035, 0x7f010036, 0x7f010037, 0x7f010038,
            0x7f010039, 0x7f01003a, 0x7f01003b, 0x7f01003c,
            0x7f01003d, 0x7f01003e, 0x7f01003f, 0x7f010040,
            0x7f010041, 0x7f010042, 0x7f010043
        };
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#ptrAdapterViewBackground}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.dramerel.android:ptrAdapterViewBackground
        */
        public static final int PullToRefresh_ptrAdapterViewBackground=16;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#ptrAnimationStyle}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.dramerel.android:ptrAnimationStyle
        */
        public static final int PullToRefresh_ptrAnimationStyle=12;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#ptrDrawable}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.dramerel.android:ptrDrawable
        */
        public static final int PullToRefresh_ptrDrawable=6;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#ptrDrawableBottom}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.dramerel.android:ptrDrawableBottom
        */
        public static final int PullToRefresh_ptrDrawableBottom=18;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#ptrDrawableEnd}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.dramerel.android:ptrDrawableEnd
        */
        public static final int PullToRefresh_ptrDrawableEnd=8;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#ptrDrawableStart}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.dramerel.android:ptrDrawableStart
        */
        public static final int PullToRefresh_ptrDrawableStart=7;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#ptrDrawableTop}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.dramerel.android:ptrDrawableTop
        */
        public static final int PullToRefresh_ptrDrawableTop=17;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#ptrHeaderBackground}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.dramerel.android:ptrHeaderBackground
        */
        public static final int PullToRefresh_ptrHeaderBackground=1;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#ptrHeaderSubTextColor}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.dramerel.android:ptrHeaderSubTextColor
        */
        public static final int PullToRefresh_ptrHeaderSubTextColor=3;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#ptrHeaderTextAppearance}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.dramerel.android:ptrHeaderTextAppearance
        */
        public static final int PullToRefresh_ptrHeaderTextAppearance=10;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#ptrHeaderTextColor}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.dramerel.android:ptrHeaderTextColor
        */
        public static final int PullToRefresh_ptrHeaderTextColor=2;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#ptrListViewExtrasEnabled}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.dramerel.android:ptrListViewExtrasEnabled
        */
        public static final int PullToRefresh_ptrListViewExtrasEnabled=14;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#ptrMode}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.dramerel.android:ptrMode
        */
        public static final int PullToRefresh_ptrMode=4;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#ptrOverScroll}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.dramerel.android:ptrOverScroll
        */
        public static final int PullToRefresh_ptrOverScroll=9;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#ptrRefreshableViewBackground}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.dramerel.android:ptrRefreshableViewBackground
        */
        public static final int PullToRefresh_ptrRefreshableViewBackground=0;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#ptrRotateDrawableWhilePulling}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.dramerel.android:ptrRotateDrawableWhilePulling
        */
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling=15;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#ptrScrollingWhileRefreshingEnabled}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.dramerel.android:ptrScrollingWhileRefreshingEnabled
        */
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled=13;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#ptrShowIndicator}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.dramerel.android:ptrShowIndicator
        */
        public static final int PullToRefresh_ptrShowIndicator=5;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#ptrSubHeaderTextAppearance}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.dramerel.android:ptrSubHeaderTextAppearance
        */
        public static final int PullToRefresh_ptrSubHeaderTextAppearance=11;
        /** Attributes that can be used with a Themes. */
        public static final int[] Themes={
            0x7f01005f
        };
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#dynamicWaveStyle}
          attribute's value can be found in the {@link #Themes} array.
          @attr name com.dramerel.android:dynamicWaveStyle
        */
        public static final int Themes_dynamicWaveStyle=0;
        /** Attributes that can be used with a calendar. */
        public static final int[] calendar={
            0x7f010060, 0x7f010061, 0x7f010062, 0x7f010063
        };
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#fontColor}
          attribute's value can be found in the {@link #calendar} array.
          @attr name com.dramerel.android:fontColor
        */
        public static final int calendar_fontColor=3;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#fontSize}
          attribute's value can be found in the {@link #calendar} array.
          @attr name com.dramerel.android:fontSize
        */
        public static final int calendar_fontSize=2;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#selectedBackground}
          attribute's value can be found in the {@link #calendar} array.
          @attr name com.dramerel.android:selectedBackground
        */
        public static final int calendar_selectedBackground=0;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#startWeekDay}
          attribute's value can be found in the {@link #calendar} array.
          @attr name com.dramerel.android:startWeekDay
        */
        public static final int calendar_startWeekDay=1;
        /** Attributes that can be used with a SegmentedControlView. */
        public static final int[] SegmentedControlView={
            0x010100c4, 0x7f010044, 0x7f010045, 0x7f010046,
            0x7f010047
        };
        /**
          <p>This symbol is the offset where the {@link android.R.attr#orientation}
          attribute's value can be found in the {@link #SegmentedControlView} array.
          @attr name android:orientation
        */
        public static final int SegmentedControlView_android_orientation=0;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#firstButtonBackground}
          attribute's value can be found in the {@link #SegmentedControlView} array.
          @attr name com.dramerel.android:firstButtonBackground
        */
        public static final int SegmentedControlView_firstButtonBackground=1;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#lastButtonBackground}
          attribute's value can be found in the {@link #SegmentedControlView} array.
          @attr name com.dramerel.android:lastButtonBackground
        */
        public static final int SegmentedControlView_lastButtonBackground=2;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#middleButtonBackground}
          attribute's value can be found in the {@link #SegmentedControlView} array.
          @attr name com.dramerel.android:middleButtonBackground
        */
        public static final int SegmentedControlView_middleButtonBackground=3;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#uniqueButtonBackground}
          attribute's value can be found in the {@link #SegmentedControlView} array.
          @attr name com.dramerel.android:uniqueButtonBackground
        */
        public static final int SegmentedControlView_uniqueButtonBackground=4;
        /** Attributes that can be used with a ShowPercentView. */
        public static final int[] ShowPercentView={
            0x7f010048, 0x7f010049
        };
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#allLineColor}
          attribute's value can be found in the {@link #ShowPercentView} array.
          @attr name com.dramerel.android:allLineColor
        */
        public static final int ShowPercentView_allLineColor=1;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#percent}
          attribute's value can be found in the {@link #ShowPercentView} array.
          @attr name com.dramerel.android:percent
        */
        public static final int ShowPercentView_percent=0;
        /** Attributes that can be used with a SwitchButton. */
        public static final int[] SwitchButton={
            0x7f01004a, 0x7f01004b, 0x7f01004c, 0x7f01004d,
            0x7f01004e, 0x7f01004f, 0x7f010050, 0x7f010051,
            0x7f010052, 0x7f010053, 0x7f010054, 0x7f010055,
            0x7f010056, 0x7f010057, 0x7f010058, 0x7f010059,
            0x7f01005a, 0x7f01005b, 0x7f01005c, 0x7f01005d,
            0x7f01005e
        };
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#animationVelocity}
          attribute's value can be found in the {@link #SwitchButton} array.
          @attr name com.dramerel.android:animationVelocity
        */
        public static final int SwitchButton_animationVelocity=14;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#insetBottom}
          attribute's value can be found in the {@link #SwitchButton} array.
          @attr name com.dramerel.android:insetBottom
        */
        public static final int SwitchButton_insetBottom=20;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#insetLeft}
          attribute's value can be found in the {@link #SwitchButton} array.
          @attr name com.dramerel.android:insetLeft
        */
        public static final int SwitchButton_insetLeft=17;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#insetRight}
          attribute's value can be found in the {@link #SwitchButton} array.
          @attr name com.dramerel.android:insetRight
        */
        public static final int SwitchButton_insetRight=18;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#insetTop}
          attribute's value can be found in the {@link #SwitchButton} array.
          @attr name com.dramerel.android:insetTop
        */
        public static final int SwitchButton_insetTop=19;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#measureFactor}
          attribute's value can be found in the {@link #SwitchButton} array.
          @attr name com.dramerel.android:measureFactor
        */
        public static final int SwitchButton_measureFactor=16;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#offColor}
          attribute's value can be found in the {@link #SwitchButton} array.
          @attr name com.dramerel.android:offColor
        */
        public static final int SwitchButton_offColor=11;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#offDrawable}
          attribute's value can be found in the {@link #SwitchButton} array.
          @attr name com.dramerel.android:offDrawable
        */
        public static final int SwitchButton_offDrawable=1;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#onColor}
          attribute's value can be found in the {@link #SwitchButton} array.
          @attr name com.dramerel.android:onColor
        */
        public static final int SwitchButton_onColor=10;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#onDrawable}
          attribute's value can be found in the {@link #SwitchButton} array.
          @attr name com.dramerel.android:onDrawable
        */
        public static final int SwitchButton_onDrawable=0;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#radius}
          attribute's value can be found in the {@link #SwitchButton} array.
          @attr name com.dramerel.android:radius
        */
        public static final int SwitchButton_radius=15;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#thumbColor}
          attribute's value can be found in the {@link #SwitchButton} array.
          @attr name com.dramerel.android:thumbColor
        */
        public static final int SwitchButton_thumbColor=12;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#thumbDrawable}
          attribute's value can be found in the {@link #SwitchButton} array.
          @attr name com.dramerel.android:thumbDrawable
        */
        public static final int SwitchButton_thumbDrawable=2;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#thumbPressedColor}
          attribute's value can be found in the {@link #SwitchButton} array.
          @attr name com.dramerel.android:thumbPressedColor
        */
        public static final int SwitchButton_thumbPressedColor=13;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#thumb_height}
          attribute's value can be found in the {@link #SwitchButton} array.
          @attr name com.dramerel.android:thumb_height
        */
        public static final int SwitchButton_thumb_height=9;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#thumb_margin}
          attribute's value can be found in the {@link #SwitchButton} array.
          @attr name com.dramerel.android:thumb_margin
        */
        public static final int SwitchButton_thumb_margin=3;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#thumb_marginBottom}
          attribute's value can be found in the {@link #SwitchButton} array.
          @attr name com.dramerel.android:thumb_marginBottom
        */
        public static final int SwitchButton_thumb_marginBottom=5;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#thumb_marginLeft}
          attribute's value can be found in the {@link #SwitchButton} array.
          @attr name com.dramerel.android:thumb_marginLeft
        */
        public static final int SwitchButton_thumb_marginLeft=6;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#thumb_marginRight}
          attribute's value can be found in the {@link #SwitchButton} array.
          @attr name com.dramerel.android:thumb_marginRight
        */
        public static final int SwitchButton_thumb_marginRight=7;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#thumb_marginTop}
          attribute's value can be found in the {@link #SwitchButton} array.
          @attr name com.dramerel.android:thumb_marginTop
        */
        public static final int SwitchButton_thumb_marginTop=4;
        /**
          <p>This symbol is the offset where the {@link com.dramerel.android.R.attr#thumb_width}
          attribute's value can be found in the {@link #SwitchButton} array.
          @attr name com.dramerel.android:thumb_width
        */
        public static final int SwitchButton_thumb_width=8;
    };
}
