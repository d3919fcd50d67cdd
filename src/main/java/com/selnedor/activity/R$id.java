package com.selnedor.activity;

/**
 * Each constant is a view id, packed as 0xPPTTEEEE: package byte, type byte, entry index. For
 * example, Ilike_activity = 2131361812 = 0x7F0A0014, which is package 0x7F, type 0x0A and entry
 * 0x14 (20). Every id in this class shares the 0x7F0A prefix, so the lower 16 bits alone tell
 * entries apart.
 */
public final class R$id {
	/**
	 * These are compile-time constants, so Java copies their values into every class that reads
	 * them. If a number changes here, every class that uses it must be rebuilt, or it will keep
	 * looking up the old id.
	 */
	public static final int Ilike_activity = 2131361812;
	public static final int Ilike_holder = 2131361807;
	public static final int Ilike_likecount = 2131361806;
	public static final int Ilike_zhuangtai = 2131361808;
	public static final int Iunlike_activity = 2131361813;
	public static final int Iunlike_count = 2131361809;
	public static final int Iunlike_holder = 2131361810;
	public static final int Iunlike_zhuangtai = 2131361811;
	/**
	 * The values must stay unique within this type. If two names share a number, findViewById
	 * cannot tell the two views apart, and the layouts using them resolve to whichever view is
	 * found first.
	 */
	public static final int action_bar = 2131361864;
	public static final int action_bar_activity_content = 2131361795;
	public static final int action_bar_container = 2131361863;
	public static final int action_bar_overlay_layout = 2131361866;
	public static final int action_bar_root = 2131361888;
	public static final int action_bar_spinner = 2131361794;
	public static final int action_bar_subtitle = 2131361869;
	public static final int action_bar_title = 2131361868;
	public static final int action_context_bar = 2131361865;
	public static final int action_menu_divider = 2131361797;
	public static final int action_menu_presenter = 2131361798;
	public static final int action_mode_bar = 2131361883;
	public static final int action_mode_bar_stub = 2131361882;
	public static final int action_mode_close_button = 2131361870;
	public static final int action_settings = 2131362035;
	public static final int actionbarLayout = 2131362001;
	public static final int activity_chooser_view_content = 2131361871;
	/**
	 * Names like always, never, ifRoom and withText share this id space with real views. A lookup
	 * by one of these numbers in a view tree can therefore only match a view that was given that
	 * exact id.
	 */
	public static final int always = 2131361846;
	public static final int atDescTextView = 2131362013;
	public static final int atLayout = 2131362008;
	public static final int atTextView = 2131362012;
	public static final int backImageView = 2131362016;
	public static final int beginning = 2131361853;
	public static final int bottom = 2131361861;
	public static final int btn_fanhui = 2131361924;
	public static final int btn_wode = 2131361955;
	public static final int c_islike = 2131361814;
	public static final int c_isunlike = 2131361815;
	public static final int c_like_ll = 2131361802;
	public static final int c_likecount = 2131361801;
	public static final int c_list = 2131361805;
	public static final int c_unlike_ll = 2131361804;
	public static final int c_unlikecount = 2131361803;
	public static final int checkbox = 2131361879;
	public static final int checkedImageView = 2131362021;
	public static final int circle = 2131361856;
	public static final int closeImageView = 2131362005;
	public static final int collapseActionView = 2131361847;
	public static final int comment_value = 2131361930;
	public static final int content_frame = 2131361903;
	public static final int decor_content_parent = 2131361889;
	public static final int default_activity_button = 2131361874;
	public static final int dengdai = 2131361819;
	public static final int dialog = 2131361851;
	public static final int diandongshi_back = 2131361914;
	public static final int diandongshi_ll = 2131361911;
	public static final int diandongshi_ok = 2131361913;
	public static final int disableHome = 2131361839;
	public static final int divider = 2131362006;
	public static final int downLoadUrl = 2131361818;
	public static final int drawer_xq_layout = 2131361902;
	public static final int dropdown = 2131361852;
	public static final int edit_query = 2131361890;
	public static final int emf_bar = 2131361912;
	public static final int end = 2131361854;
	public static final int expand_activities_button = 2131361872;
	public static final int expanded_menu = 2131361878;
	public static final int finish = 2131361905;
	public static final int frag_0 = 2131361949;
	public static final int frag_1 = 2131361950;
	public static final int frag_3 = 2131361951;
	public static final int frag_item_zuire_rl = 2131361964;
	public static final int frag_item_zuixin_rl = 2131361970;
	public static final int ghost = 2131361909;
	public static final int ghost_guiku_wuxinxi = 2131361907;
	public static final int ghost_name = 2131361908;
	public static final int ghost_tedian = 2131361910;
	public static final int gridView = 2131362018;
	public static final int hScrollView = 2131362010;
	/**
	 * The numbers are dense from 0x7F0A0000 (home = entry 0) upward. The field order here is
	 * alphabetical, not numeric, so reordering fields changes nothing. Only the values carry
	 * meaning.
	 */
	public static final int home = 2131361792;
	public static final int homeAsUp = 2131361840;
	public static final int home_listview_ll = 2131361952;
	public static final int icon = 2131361876;
	public static final int ifRoom = 2131361848;
	public static final int image = 2131361873;
	public static final int imageRemoveBtn = 2131362015;
	public static final int imageView = 2131362014;
	public static final int imagesLinearLayout = 2131362011;
	public static final int img_touxiang = 2131361953;
	public static final int img_tupian = 2131361965;
	public static final int img_userlogo = 2131361971;
	public static final int left_icon = 2131361885;
	public static final int listMode = 2131361836;
	public static final int listView1 = 2131361906;
	public static final int list_item = 2131361875;
	public static final int ll_cai = 2131361974;
	public static final int ll_dianzan = 2131361966;
	public static final int ll_fenxiang = 2131361976;
	public static final int ll_xinxi = 2131361968;
	public static final int logoImageView = 2131362019;
	public static final int mainRelLayout = 2131362002;
	public static final int main_grid = 2131361963;
	public static final int main_pull_refresh_view = 2131361960;
	public static final int middle = 2131361855;
	public static final int nameTextView = 2131362020;
	public static final int never = 2131361849;
	public static final int new_share_btn_fh = 2131361979;
	public static final int new_share_btn_gc = 2131361980;
	public static final int new_share_btn_qutu = 2131361984;
	public static final int new_share_grid = 2131361985;
	public static final int new_share_logo_pic = 2131361977;
	public static final int new_share_logo_txt = 2131361978;
	public static final int new_share_nr_ll = 2131361981;
	public static final int new_share_nr_txt = 2131361982;
	public static final int new_share_pic = 2131361983;
	public static final int none = 2131361841;
	public static final int normal = 2131361837;
	public static final int okImageView = 2131362017;
	public static final int pinglv_back = 2131361989;
	public static final int pinglv_ok = 2131361988;
	public static final int pinlv_bar = 2131361987;
	public static final int pinlv_ll = 2131361986;
	public static final int productName = 2131361817;
	public static final int progressBar1 = 2131361962;
	public static final int progress_circular = 2131361799;
	public static final int progress_horizontal = 2131361800;
	public static final int pull_to_load_image = 2131361992;
	public static final int pull_to_load_progress = 2131361991;
	public static final int pull_to_load_text = 2131361993;
	public static final int pull_to_refresh_header = 2131361990;
	public static final int pull_to_refresh_image = 2131361999;
	public static final int pull_to_refresh_progress = 2131362000;
	public static final int pull_to_refresh_text = 2131361996;
	public static final int radio = 2131361881;
	public static final int rectangle = 2131361857;
	public static final int relativeLayout2 = 2131361928;
	public static final int right_container = 2131361886;
	public static final int right_icon = 2131361887;
	public static final int search_badge = 2131361892;
	public static final int search_bar = 2131361891;
	public static final int search_button = 2131361893;
	public static final int search_close_btn = 2131361898;
	public static final int search_edit_frame = 2131361894;
	public static final int search_go_btn = 2131361900;
	public static final int search_mag_icon = 2131361895;
	public static final int search_plate = 2131361896;
	public static final int search_src_text = 2131361897;
	public static final int search_voice_btn = 2131361901;
	public static final int shortcut = 2131361880;
	public static final int showCustom = 2131361842;
	public static final int showHome = 2131361843;
	public static final int showTitle = 2131361844;
	public static final int split_action_bar = 2131361796;
	public static final int submit = 2131361931;
	public static final int submit_area = 2131361899;
	public static final int surfaceView = 2131361959;
	public static final int svg = 2131361858;
	public static final int tabMode = 2131361838;
	public static final int tabpagerindicator = 2131361947;
	public static final int textCounterTextView = 2131362009;
	public static final int textEditText = 2131362007;
	public static final int title = 2131361877;
	public static final int titleEditText = 2131362004;
	public static final int titleLayout = 2131362003;
	public static final int title_container = 2131361884;
	public static final int top = 2131361862;
	public static final int top_action_bar = 2131361867;
	public static final int triangle = 2131361859;
	public static final int txt_cai_num = 2131361975;
	public static final int txt_item_userid = 2131361972;
	public static final int txt_item_xiaobian = 2131361973;
	public static final int txt_none = 2131361961;
	public static final int txt_user_id = 2131361954;
	public static final int txt_xinxi_num = 2131361969;
	public static final int txt_zan_num = 2131361967;
	public static final int underline = 2131361860;
	public static final int up = 2131361793;
	public static final int useLogo = 2131361845;
	public static final int value = 2131361816;
	public static final int viewpager = 2131361948;
	public static final int withText = 2131361850;
	public static final int wodely_cbx = 2131362027;
	public static final int wodely_list = 2131362025;
	public static final int wodely_ll_del = 2131362024;
	public static final int wodely_rl = 2131362023;
	public static final int wodely_txt_neirong = 2131362030;
	public static final int wodely_txt_none = 2131362026;
	public static final int wodely_txt_time = 2131362029;
	public static final int wodely_wangyou = 2131362028;
	public static final int wodetz_cbx = 2131362022;
	public static final int wodetz_grid = 2131362033;
	public static final int wodetz_ll_del = 2131362032;
	public static final int wodetz_rl = 2131362031;
	public static final int wodetz_txt_none = 2131362034;
	public static final int wrap_content = 2131361835;
	public static final int xiangqing_img_tupian = 2131361940;
	public static final int xiangqing_img_user_logo = 2131361938;
	public static final int xiangqing_img_xiazai = 2131361927;
	public static final int xiangqing_list = 2131361929;
	public static final int xiangqing_liuyan_imguserlogo = 2131361933;
	public static final int xiangqing_liuyan_ll = 2131361934;
	public static final int xiangqing_liuyan_txt_neirong = 2131361936;
	public static final int xiangqing_liuyan_txt_userid = 2131361935;
	public static final int xiangqing_ll_app = 2131361925;
	public static final int xiangqing_ll_cai = 2131361944;
	public static final int xiangqing_ll_dianzan = 2131361942;
	public static final int xiangqing_ll_fenxiang = 2131361946;
	public static final int xiangqing_lllt = 2131361932;
	public static final int xiangqing_llxx = 2131361937;
	public static final int xiangqing_rl_title = 2131361923;
	public static final int xiangqing_txt_app = 2131361926;
	public static final int xiangqing_txt_cai_num = 2131361945;
	public static final int xiangqing_txt_neirong = 2131361941;
	public static final int xiangqing_txt_userid = 2131361939;
	public static final int xiangqing_txt_zan_num = 2131361943;
	public static final int xlistview_header_content = 2131361994;
	public static final int xlistview_header_text = 2131361995;
	public static final int xlistview_header_time = 2131361998;
	public static final int xlistview_header_update = 2131361997;
}
