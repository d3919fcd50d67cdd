package com.selnedor.activity;

/**
 * The raw type is byte 0x05. btn_normal = 0x7F050000, and the ghost1 to ghost5 entries follow at 1
 * to 5.
 */
public final class R$raw {
	/**
	 * Open these with Resources.openRawResource. The int is an id, not a file offset or a length.
	 */
	public static final int btn_normal = 2131034112;
	public static final int ghost1 = 2131034113;
	public static final int ghost2 = 2131034114;
	public static final int ghost3 = 2131034115;
	public static final int ghost4 = 2131034116;
	public static final int ghost5 = 2131034117;
	public static final int melodiefantomatique = 2131034118;
}
