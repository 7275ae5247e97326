/*
 * Reports this machine's IPv4 address and host name. The address comes from interface enumeration
 * first, then from resolving the local host, then from a fixed loopback text; the name falls back
 * to environment variables.
 */
package com.garvorio.utils.network;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Collections;

/**
 * 本机网络信息帮助类
 */
public class IpUtils {

    /**
     * 获取本机IPv4地址：优先取已启用网卡上的非回环地址，取不到时用本机名解析的地址
     */
    public static String getHostIp() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Interfaces that are down, loopback or virtual are skipped.
                if (!ni.isUp() || ni.isLoopback() || ni.isVirtual()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // A 4-byte address is IPv4. Loopback and link-local addresses are passed over,
                    // and the first remaining address wins, so the result follows the enumeration
                    // order.
                    if (address.getAddress().length == 4 && !address.isLoopbackAddress() && !address.isLinkLocalAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // 网卡不可读时改用本机名解析
        }
        try {
            // Reached when no interface yields a usable address or enumeration fails. Depending on
            // the host's configuration, this can still be a loopback address.
            return InetAddress.getLocalHost().getHostAddress();
        } catch (UnknownHostException e) {
            // The loopback text is the last resort.
            return "127.0.0.1";
        }
    }

    /**
     * 获取本机名，无法解析时返回环境变量中的主机名
     */
    public static String getHostName() {
        try {
            return InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
            // COMPUTERNAME is set on Windows and HOSTNAME in many Unix shells. If neither is set,
            // the result is null.
            String name = System.getenv("COMPUTERNAME");
            return name != null ? name : System.getenv("HOSTNAME");
        }
    }
}
