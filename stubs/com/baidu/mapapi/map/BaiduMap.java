// Stand-in for the Baidu map SDK (a map renderer, not rebuilt): only what MainActivity names, doing nothing.
package com.baidu.mapapi.map;

public class BaiduMap {
}
