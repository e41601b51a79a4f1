package cn.com.zalvono.api.author.entity;
