/*
 * Fixed names for the app's storage folder and the last sticker file.
 */
package com.evtevia.funny.stickers.util;

public class EvteviaFunnyFlirtyEmoticonsConstants {
	
	public static final String APP_NAME = ".Stickers for whatsapp";
	public static final String ITEM_NAME = "stickersforwhatsapp";
	/**
	 * With "/" as the separator this gives "/.Stickers for whatsapp/stickersforwhatsapp", a path
	 * fragment that starts with a separator and is meant to follow a root directory.
	 */
	public static final String STORAGE_PATH = System.getProperty("file.separator") + APP_NAME + System.getProperty("file.separator") + ITEM_NAME ;
	public static final String LASTFILE_NAME = "memes_73.png";

	@Override
	public boolean equals(Object o) {
		return super.equals(o);
	}

	@Override
	public String toString() {
		return super.toString();
	}
}
