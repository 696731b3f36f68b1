// Stand-in for the Baidu map SDK (a map renderer, not rebuilt): only what MainActivity names, doing nothing.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL, GCJ02
}
