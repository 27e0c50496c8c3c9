package com.galmevia.gesture;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int about_us=0x7f020000;
        public static final int back=0x7f020001;
        public static final int background=0x7f020002;
        public static final int background_warn=0x7f020003;
        public static final int bw_down=0x7f020004;
        public static final int bw_left=0x7f020005;
        public static final int bw_on_long_click=0x7f020006;
        public static final int bw_ontap=0x7f020007;
        public static final int bw_right=0x7f020008;
        public static final int bw_shake=0x7f020009;
        public static final int bw_up=0x7f02000a;
        public static final int c_down=0x7f02000b;
        public static final int c_left=0x7f02000c;
        public static final int c_on_long_click=0x7f02000d;
        public static final int c_ontap=0x7f02000e;
        public static final int c_right=0x7f02000f;
        public static final int c_shake=0x7f020010;
        public static final int c_up=0x7f020011;
        public static final int deletered=0x7f020012;
        public static final int edit=0x7f020013;
        public static final int home_b=0x7f020014;
        public static final int how_to=0x7f020015;
        public static final int ic_launcher=0x7f020016;
        public static final int info_icon=0x7f020017;
        public static final int share_b=0x7f020018;
        public static final int stripdown=0x7f020019;
        public static final int stripup=0x7f02001a;
        public static final int swap=0x7f02001b;
        public static final int swipe_or_dial=0x7f02001c;
    }
    public static final class id {
        public static final int Aboutus=0x7f05002e;
        public static final int adViewdialer=0x7f050014;
        public static final int adViewlist=0x7f05002c;
        public static final int cancel_warn=0x7f050006;
        public static final int canceledit=0x7f050013;
        public static final int cityState=0x7f050029;
        public static final int contactlist=0x7f05000f;
        public static final int delcontact=0x7f050009;
        public static final int edName=0x7f05000b;
        public static final int edNumber=0x7f05000d;
        public static final int howto=0x7f05002d;
        public static final int ic_launcher=0x7f050026;
        public static final int idowndialer=0x7f050017;
        public static final int ieditdialer=0x7f05001e;
        public static final int ileftdialer=0x7f050018;
        public static final int ion_long_clickdialer=0x7f050022;
        public static final int iontapdialer=0x7f050023;
        public static final int galmevia_icon=0x7f050001;
        public static final int irightdialer=0x7f050019;
        public static final int ishakedialer=0x7f050024;
        public static final int iupdialer=0x7f050016;
        public static final int layout_aboutus_dialog=0x7f050000;
        public static final int layout_howto_dialog=0x7f050025;
        public static final int layout_root=0x7f050007;
        public static final int layout_warn=0x7f050003;
        public static final int listV_main=0x7f05002b;
        public static final int name=0x7f050028;
        public static final int okedit=0x7f050012;
        public static final int phone=0x7f05002a;
        public static final int photo=0x7f050027;
        public static final int swapgest=0x7f050011;
        public static final int tableRow=0x7f050015;
        public static final int tableRow1=0x7f050005;
        public static final int tdowndialer=0x7f05001b;
        public static final int text=0x7f050002;
        public static final int textName=0x7f05000a;
        public static final int textNumber=0x7f05000c;
        public static final int textViewOR=0x7f05000e;
        public static final int textViewswap=0x7f050010;
        public static final int tleftdialer=0x7f05001c;
        public static final int ton_long_clickdialer=0x7f05001f;
        public static final int tontapdialer=0x7f050020;
        public static final int trightdialer=0x7f05001d;
        public static final int tshakedialer=0x7f050021;
        public static final int tupdialer=0x7f05001a;
        public static final int tvgesturename=0x7f050008;
        public static final int tvgesturename_warn=0x7f050004;
    }
    public static final class layout {
        public static final int aboutus_dialog=0x7f030000;
        public static final int calling_warn=0x7f030001;
        public static final int custom_layout=0x7f030002;
        public static final int dialer=0x7f030003;
        public static final int howto_dialog=0x7f030004;
        public static final int item_details_view=0x7f030005;
        public static final int list=0x7f030006;
        public static final int menu=0x7f030007;
    }
    public static final class string {
        public static final int app_name=0x7f040001;
        public static final int hello=0x7f040000;
    }
}
