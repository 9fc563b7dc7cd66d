package com.ralsario.jz.xmlylib;

public final class R {
  public static final class drawable {
    private drawable() {}

    public static final int image_default_album_s=0x7f070085;
    public static final int next_icon_transparent_disable=0x7f0700B3;
    public static final int next_icon_transparent_normal=0x7f0700B4;
    public static final int next_icon_transparent_pressed=0x7f0700B5;
    public static final int next_play_selector_transparent=0x7f0700B6;
    public static final int notification_default=0x7f0700BE;
    public static final int notification_icon=0x7f0700BF;
    public static final int notify_btn_close=0x7f0700C4;
    public static final int notify_btn_dark_next_normal=0x7f0700C5;
    public static final int notify_btn_dark_next_normal_xml=0x7f0700C6;
    public static final int notify_btn_dark_pause2_normal=0x7f0700C7;
    public static final int notify_btn_dark_pause2_normal_xml=0x7f0700C8;
    public static final int notify_btn_dark_pause_normal=0x7f0700C9;
    public static final int notify_btn_dark_pause_normal_xml=0x7f0700CA;
    public static final int notify_btn_dark_play2_normal=0x7f0700CB;
    public static final int notify_btn_dark_play2_normal_xml=0x7f0700CC;
    public static final int notify_btn_dark_play_normal=0x7f0700CD;
    public static final int notify_btn_dark_play_normal_xml=0x7f0700CE;
    public static final int notify_btn_dark_prev_normal=0x7f0700CF;
    public static final int notify_btn_dark_prev_normal_xml=0x7f0700D0;
    public static final int notify_btn_light_next_normal=0x7f0700D1;
    public static final int notify_btn_light_next_normal_xml=0x7f0700D2;
    public static final int notify_btn_light_pause2_normal=0x7f0700D3;
    public static final int notify_btn_light_pause2_normal_xml=0x7f0700D4;
    public static final int notify_btn_light_pause_normal=0x7f0700D5;
    public static final int notify_btn_light_pause_normal_xml=0x7f0700D6;
    public static final int notify_btn_light_play2_normal=0x7f0700D7;
    public static final int notify_btn_light_play2_normal_xml=0x7f0700D8;
    public static final int notify_btn_light_play_normal=0x7f0700D9;
    public static final int notify_btn_light_play_normal_xml=0x7f0700DA;
    public static final int notify_btn_light_prev_normal=0x7f0700DB;
    public static final int notify_btn_light_prev_normal_xml=0x7f0700DC;
    public static final int notify_btn_next_pressed=0x7f0700DD;
    public static final int notify_btn_pause2_pressed=0x7f0700DE;
    public static final int notify_btn_pause_pressed=0x7f0700DF;
    public static final int notify_btn_play2_pressed=0x7f0700E0;
    public static final int notify_btn_play_pressed=0x7f0700E1;
    public static final int notify_btn_prev_pressed=0x7f0700E2;
    public static final int notify_play_normal=0x7f0700E4;
    public static final int notify_play_pressed=0x7f0700E5;
    public static final int notify_play_xml=0x7f0700E6;
    public static final int pre_icon_transparent_disable=0x7f0700E7;
    public static final int pre_icon_transparent_normal=0x7f0700E8;
    public static final int pre_icon_transparent_pressed=0x7f0700E9;
    public static final int pre_play_selector_transparent=0x7f0700EA;
    public static final int ting=0x7f0700EE;
    public static final int widget_pause_normal=0x7f070106;
    public static final int widget_pause_pressed=0x7f070107;
    public static final int widget_play_normal=0x7f070108;
    public static final int widget_play_pressed=0x7f070109;
    public static final int widget_play_xml=0x7f07010A;
  }

  public static final class layout {
    private layout() {}

    public static final int view_notify_dark_play=0x7f0B00AA;
    public static final int view_notify_dark_play_big=0x7f0B00AB;
    public static final int view_notify_play=0x7f0B00AC;
    public static final int view_notify_play_big=0x7f0B00AD;
  }

  public static final class id {
    private id() {}

    public static final int control_bar=0x7f080082;
    public static final int img_notifyClose=0x7f0800D2;
    public static final int img_notifyIcon=0x7f0800D3;
    public static final int img_notifyNext=0x7f0800D4;
    public static final int img_notifyPlayOrPause=0x7f0800D5;
    public static final int img_notifyPre=0x7f0800D6;
    public static final int txt_notifyMusicName=0x7f0801E1;
    public static final int txt_notifyNickName=0x7f0801E2;
  }

  public static final class style {
    private style() {}

    public static final int NotificationText=0x7f110104;
    public static final int NotificationTitle=0x7f110105;
  }

  public static final class string {
    private string() {}

    public static final int xmly_music_name=0x7f10011D;
    public static final int xmly_nick_name=0x7f10011E;
  }
}
