/*
 * Layout script that sets a 0.3 scale rate and then auto-scales every view in the map.
 */
package com.nordelor.antivirus.premium.designerscripts;

public class LS_spy{

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
// The rate must be set before scaleAll, which uses it.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
//BA.debugLineNum = 1;BA.debugLine="AutoScaleAll";
//BA.debugLineNum = 3;BA.debugLine="End Sub";
return;}
}
