/*
 * Keeps the pages in static maps and a stack, and shows one page at a time inside main's activity.
 * _showpage moves a page to the top of _stack; _showtop then builds its root on first show, hides
 * every other root and raises the page's events. Back presses and permission results go to the top
 * page, and closing the last page finishes the activity. _initialize must run before any other
 * call, because the maps and the stack start as null.
 */
package com.lanravo.quran_shamsan;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Code module that runs the pages in main's activity. A page gets its own root panel and
 * B4XPage_Created the first time it is shown, B4XPage_Appear each time; the top page is asked
 * B4XPage_CloseRequest on back and gets B4XPage_PermissionResult.
 */
public class b4xpages {
public static B4XViewWrapper.XUI _xui = null;
/** page id (lower case) to page */
public static HashMap<String, Object> _pages = null;
/** page to its root panel, once created */
public static HashMap<Object, B4XViewWrapper> _roots = null;
/**
 * Titles set by _settitle; a page without one shows the application's label name.
 */
public static HashMap<Object, String> _titles = null;
/** the shown pages, the top one last */
public static ArrayList<Object> _stack = null;

/**
 * Closes the top page when it has no B4XPage_CloseRequest, or when that sub completes with
 * True.
 */
public static class ResumableSub_BackPressed extends BA.ResumableSub {
public ResumableSub_BackPressed() {
}
Object _page;
BA _pageba;
Object _rs;

@Override
public void resume(BA ba, Object[] result) throws Exception{
// State 0 picks the top page, 1 raises its close request and waits, 2 acts on the answer, and 3
// closes without asking; -1 ends the sub.
while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = 3;
_page = _toppage();
_pageba = ((B4AClass) _page).getBA();
if (_pageba.subExists("B4XPage_CloseRequest")) {
this.state = 1;
}
break;

case 1:
_rs = _pageba.raiseEvent2(null,false,"B4XPage_CloseRequest",false);
// The sub returns here and is resumed with the close request's Boolean in result[0].
Common.WaitFor("complete", ba, this, _rs);
this.state = 2;
return;

case 2:
this.state = -1;
if ((Boolean) result[0]) {
_closepage(ba,_page);
}
break;

case 3:
this.state = -1;
_closepage(ba,_page);
break;
}
}
}
}

public static String  _initialize(BA _ba) throws Exception{
_xui = new B4XViewWrapper.XUI();
_pages = new HashMap<String, Object>();
_roots = new HashMap<Object, B4XViewWrapper>();
_titles = new HashMap<Object, String>();
_stack = new ArrayList<Object>();
return "";
}
public static String  _addpage(BA _ba,String _id,Object _page) throws Exception{
// Ids are lower-cased on both add and get, so "MainPage" and "mainpage" name the same page; adding
// an id again replaces the earlier page.
_pages.put(_id.toLowerCase(),_page);
return "";
}
public static Object  _getpage(BA _ba,String _id) throws Exception{
return _pages.get(_id.toLowerCase());
}
public static Object  _toppage() throws Exception{
// Precondition: at least one page is on the stack; on an empty stack get(-1) throws.
return _stack.get(_stack.size()-1);
}
public static String  _showpage(BA _ba,String _id) throws Exception{
Object _page = _getpage(_ba,_id);
// Removing first keeps each page on the stack only once, so showing a page that is lower down
// moves it to the top.
_stack.remove(_page);
_stack.add(_page);
_showtop(_ba);
return "";
}
public static String  _closepage(BA _ba,Object _page) throws Exception{
_stack.remove(_page);
if (_stack.size()==0) {
main.mostCurrent.finish();
return "";
}
_showtop(_ba);
return "";
}
/**
 * Shows the top page's root alone, creating it on its first show, and sets its title.
 */
private static void  _showtop(BA _ba) throws Exception{
Object _page = _toppage();
BA _pageba = ((B4AClass) _page).getBA();
B4XViewWrapper _root = _roots.get(_page);
boolean _created = _root != null;
if (!_created) {
_root = _xui.CreatePanel(_ba,"");
main.mostCurrent._activity.AddView(_root,0,0,main.mostCurrent._activity.getWidth(),main.mostCurrent._activity.getHeight());
_roots.put(_page,_root);
}
// Only the top root stays visible; the other roots stay in the activity, hidden, and keep their
// views.
for (B4XViewWrapper _r : _roots.values()) {
_r.setVisible(_r == _root);
}
main.mostCurrent.setTitle(_titles.containsKey(_page) ? _titles.get(_page) : Common.Application.getLabelName());
if (!_created) {
// Raised after the root is added and made visible, so the page can load its layout into a panel
// that already has the activity's size.
_pageba.raiseEvent2(null,false,"B4XPage_Created",false,_root);
}
_pageba.raiseEvent2(null,false,"B4XPage_Appear",false);
}
public static String  _settitle(BA _ba,Object _page,String _title) throws Exception{
_titles.put(_page,_title);
// Only the shown page changes the title at once; any other page gets its title when it is next
// shown.
if (_toppage() == _page) {
main.mostCurrent.setTitle(_title);
}
return "";
}
public static void  _backpressed(BA _ba) throws Exception{
new ResumableSub_BackPressed().resume(_ba, null);
}
public static String  _permissionresult(BA _ba,String _permission,boolean _result) throws Exception{
((B4AClass) _toppage()).getBA().raiseEvent2(null,false,"B4XPage_PermissionResult",false,_permission,_result);
return "";
}
}
