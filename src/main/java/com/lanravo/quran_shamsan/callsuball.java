/*
 * Holds the asset name of the bundled droid-sans font and turns a font asset and a size into a B4X
 * font for the pages' views.
 */
package com.lanravo.quran_shamsan;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;

/**
 * Code module with the font helper that the pages share.
 */
public class callsuball {
public static B4XViewWrapper.XUI _xui = new B4XViewWrapper.XUI();
public static String _fontname_droidsansarabic = "droid-sans.ttf";

/**
 * Only the first size is used; the second is ignored.
 */
public static B4XViewWrapper.B4XFont  _createb4xfont(BA _ba,String _fontname,float _size,float _size2) throws Exception{
return _xui.CreateFont(TypefaceWrapper.LoadFromAssets(_fontname),_size);
}
}
