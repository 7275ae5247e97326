/*
 * Small entry point that runs the host lookups and prints two current timestamps side by side.
 */
package com.garvorio;

import com.garvorio.utils.lang.DateUtils;
import com.garvorio.utils.network.IpUtils;

import java.time.Instant;

public class test {

    public static void main(String[] args) {
        // The return values are discarded, so only the calls themselves run.
        IpUtils.getHostIp();
        IpUtils.getHostName();
        // 获取当前时间戳的 Instant 对象
        Instant instant = Instant.now();
        // 获取时间戳的秒数
        long timestampSeconds = instant.getEpochSecond();
        // The unit depends on DateUtils.getTimeStamp and may differ from the epoch seconds printed
        // first.
        Long expire = DateUtils.getTimeStamp(DateUtils.getDateTime());
        System.out.println("expire===="+timestampSeconds);
        System.out.println("expire===="+expire);
    }
}
