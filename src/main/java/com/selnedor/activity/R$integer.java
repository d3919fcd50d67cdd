package com.selnedor.activity;

/**
 * Integer resource ids use type byte 0x09. For example, abc_config_activityShortDur = 2131296256 =
 * 0x7F090000 is entry 0.
 */
public final class R$integer {
	/**
	 * The number is a handle to look up through Resources.getInteger, not the configured integer
	 * itself.
	 */
	public static final int abc_config_activityDefaultDur = 2131296257;
	public static final int abc_config_activityShortDur = 2131296256;
	public static final int abc_max_action_buttons = 2131296258;
	public static final int default_circle_indicator_orientation = 2131296259;
	public static final int default_title_indicator_footer_indicator_style = 2131296260;
	public static final int default_title_indicator_line_position = 2131296261;
	public static final int default_underline_indicator_fade_delay = 2131296262;
	public static final int default_underline_indicator_fade_length = 2131296263;
}
