package com.quavitra.ads.models;

/**
 * Adapters state their union with one of these constants, as the csj adapters do with csjplatform.
 */
public enum UnionID {
  quavitra,
  csjplatform, //穿山甲
  gromore,     //穿山甲聚合
  admob,       //谷歌广告
  gdt,         //广点通
  baidu,       //百度
  huawei,      //华为
  umeng,       //友盟
}
