package com.brilefen.sketch;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int background=0x7f040000;
    }
    public static final class drawable {
        public static final int background=0x7f020000;
        public static final int blank=0x7f020001;
        public static final int color_palette=0x7f020002;
        public static final int eraser2=0x7f020003;
        public static final int pen=0x7f020004;
        public static final int resolver_dialog=0x7f020005;
        public static final int sketch=0x7f020006;
        public static final int undo=0x7f020007;
        public static final int wand=0x7f020008;
        public static final int wand_old=0x7f020009;
    }
    public static final class id {
        public static final int Background=0x7f070010;
        public static final int Color=0x7f070012;
        public static final int Pen=0x7f070011;
        public static final int ScrollView01=0x7f070003;
        public static final int ScrollingTV=0x7f07000d;
        public static final int banner_adview=0x7f07000e;
        public static final int buy=0x7f070006;
        public static final int checkBox1=0x7f070016;
        public static final int eraser=0x7f070013;
        public static final int exit=0x7f070008;
        public static final int i_love_it=0x7f070004;
        public static final int layout_ofd=0x7f070000;
        public static final int linearLayout=0x7f070009;
        public static final int linearLayoutMain=0x7f07000c;
        public static final int listView1=0x7f070002;
        public static final int listview=0x7f07000b;
        public static final int main_view=0x7f07000f;
        public static final int more=0x7f070007;
        public static final int needs_work=0x7f070005;
        public static final int new_page=0x7f070017;
        public static final int open=0x7f070019;
        public static final int path=0x7f070001;
        public static final int rowtext=0x7f070015;
        public static final int save=0x7f070018;
        public static final int start=0x7f07000a;
        public static final int wand=0x7f070014;
    }
    public static final class layout {
        public static final int custom_dialog=0x7f030000;
        public static final int exit=0x7f030001;
        public static final int init=0x7f030002;
        public static final int list=0x7f030003;
        public static final int main=0x7f030004;
        public static final int row=0x7f030005;
        public static final int start_dialog=0x7f030006;
    }
    public static final class menu {
        public static final int menu=0x7f060000;
    }
    public static final class string {
        public static final int ad_free_vers=0x7f050017;
        public static final int ad_prmo=0x7f05000d;
        public static final int ad_prmo_thanks=0x7f05000e;
        public static final int app_name=0x7f050000;
        public static final int checkbox_str=0x7f050005;
        public static final int exit=0x7f050019;
        public static final int exit_inst=0x7f05000c;
        public static final int feedback=0x7f05001d;
        public static final int init_string1=0x7f050001;
        public static final int init_string2=0x7f050002;
        public static final int init_string3=0x7f050003;
        public static final int init_string4=0x7f050004;
        public static final int init_string5=0x7f050006;
        public static final int love_it=0x7f05001a;
        public static final int more=0x7f050018;
        public static final int needs_work=0x7f05001b;
        public static final int new_=0x7f050013;
        public static final int no_str=0x7f050008;
        public static final int ok=0x7f050009;
        public static final int open_=0x7f050015;
        public static final int pick_line_width=0x7f050010;
        public static final int rate_it=0x7f05001c;
        public static final int save_=0x7f050014;
        public static final int saved=0x7f050011;
        public static final int sel_item=0x7f05000f;
        public static final int start=0x7f050016;
        public static final int thanks=0x7f050012;
        public static final int update_str1=0x7f05000a;
        public static final int update_str2=0x7f05000b;
        public static final int updates=0x7f05001e;
        public static final int yes_str=0x7f050007;
    }
}
