package com.selnedor.activity;

/**
 * The menu type is byte 0x0E. main = 0x7F0E0000, entry 0.
 */
public final class R$menu {
	public static final int main = 2131623936;
}
