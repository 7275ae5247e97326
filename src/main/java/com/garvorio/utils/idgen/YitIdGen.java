/*
 * Configures the Yitter ID generator once at class load with worker ID 6 and a fixed base time. It
 * then returns the generator's next ID as a long or as a decimal string.
 */
package com.garvorio.utils.idgen;

import com.github.yitter.contract.IdGeneratorOptions;
import com.github.yitter.idgen.YitIdHelper;

public class YitIdGen {
	private static IdGeneratorOptions options;
	
	static {
		initialize();
	}

	private synchronized static void initialize() {
		// The null check and synchronized keep a repeated call from replacing the generator that
		// is already set up.
		if(options==null) {
			options = new IdGeneratorOptions((short) 6);
			options.BaseTime = 1640356875373L;
			YitIdHelper.setIdGenerator(options);
		}
	}
	
	public static String snowId() {
		return String.valueOf(YitIdHelper.nextId());
	}

	public static long nextId(){
		return YitIdHelper.nextId();
	}
}
