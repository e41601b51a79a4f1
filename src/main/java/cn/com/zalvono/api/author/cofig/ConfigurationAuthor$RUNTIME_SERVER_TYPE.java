package cn.com.zalvono.api.author.cofig;
