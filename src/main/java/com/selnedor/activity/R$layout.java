package com.selnedor.activity;

/**
 * Layout ids use type byte 0x03, starting at 2130903040 = 0x7F030000 (entry 0). Entries are not
 * contiguous here: 0x7F030049 to 0x7F03004C are skipped between activity_xiangqing and bdghost.
 */
public final class R$layout {
	/**
	 * Pass these values to setContentView or LayoutInflater.inflate. A view id or string id placed
	 * there resolves to the wrong resource type and fails at runtime.
	 */
	public static final int abc_action_bar_decor = 2130903040;
	public static final int abc_action_bar_decor_include = 2130903041;
	public static final int abc_action_bar_decor_overlay = 2130903042;
	public static final int abc_action_bar_home = 2130903043;
	public static final int abc_action_bar_tab = 2130903044;
	public static final int abc_action_bar_tabbar = 2130903045;
	public static final int abc_action_bar_title_item = 2130903046;
	public static final int abc_action_bar_up_container = 2130903047;
	public static final int abc_action_bar_view_list_nav_layout = 2130903048;
	public static final int abc_action_menu_item_layout = 2130903049;
	public static final int abc_action_menu_layout = 2130903050;
	public static final int abc_action_mode_bar = 2130903051;
	public static final int abc_action_mode_close_item = 2130903052;
	public static final int abc_action_mode_close_item_material = 2130903053;
	public static final int abc_activity_chooser_view = 2130903054;
	public static final int abc_activity_chooser_view_include = 2130903055;
	public static final int abc_activity_chooser_view_list_item = 2130903056;
	public static final int abc_expanded_menu_layout = 2130903057;
	public static final int abc_list_menu_item_checkbox = 2130903058;
	public static final int abc_list_menu_item_icon = 2130903059;
	public static final int abc_list_menu_item_layout = 2130903060;
	public static final int abc_list_menu_item_radio = 2130903061;
	public static final int abc_popup_menu_item_layout = 2130903062;
	public static final int abc_screen = 2130903063;
	public static final int abc_screen_content_include = 2130903064;
	public static final int abc_screen_simple = 2130903065;
	public static final int abc_screen_simple_overlay_action_mode = 2130903066;
	public static final int abc_screen_toolbar = 2130903067;
	public static final int abc_search_dropdown_item_icons_2line = 2130903068;
	public static final int abc_search_view = 2130903069;
	public static final int abc_simple_dropdown_hint = 2130903070;
	/**
	 * Layouts inflated by number keep working after a rename only if every reference is rebuilt,
	 * because the value is copied into callers.
	 */
	public static final int activity_main = 2130903071;
	public static final int activity_xiangqing = 2130903072;
	public static final int bdghost = 2130903077;
	public static final int bdghost_value = 2130903078;
	public static final int diandongshi = 2130903080;
	public static final int frag_xiangqing = 2130903083;
	public static final int frag_xiangqing_item = 2130903084;
	public static final int frag_xiangqing_listview_top = 2130903085;
	public static final int fragment_main = 2130903086;
	public static final int fragment_main0 = 2130903087;
	public static final int home_listview_footer = 2130903088;
	public static final int home_listview_header = 2130903089;
	public static final int home_listview_item = 2130903090;
	public static final int main = 2130903093;
	public static final int main_frag = 2130903094;
	public static final int main_frag_grid = 2130903095;
	public static final int main_frag_item_zuire = 2130903096;
	public static final int main_frag_item_zuixin = 2130903097;
	public static final int new_share_grid_item = 2130903098;
	public static final int new_share_main = 2130903099;
	public static final int pinlv = 2130903100;
	public static final int refresh_footer = 2130903101;
	public static final int refresh_header = 2130903102;
	public static final int skyblue_editpage = 2130903103;
	public static final int skyblue_editpage_at_layout = 2130903104;
	public static final int skyblue_editpage_inc_image_layout = 2130903105;
	public static final int skyblue_share_actionbar = 2130903106;
	public static final int skyblue_share_platform_list = 2130903107;
	public static final int skyblue_share_platform_list_item = 2130903108;
	public static final int splash = 2130903109;
	public static final int support_simple_spinner_dropdown_item = 2130903110;
	public static final int wode_item_tiezi = 2130903111;
	public static final int wode_liuyan = 2130903112;
	public static final int wode_liuyan_item = 2130903113;
	public static final int wode_tiezi = 2130903114;
}
