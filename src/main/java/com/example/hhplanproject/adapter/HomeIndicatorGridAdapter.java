package com.example.hhplanproject.adapter;

/**
 * 首页功能入口的适配器：首页只声明了它的字段
 */
public class HomeIndicatorGridAdapter {
}
