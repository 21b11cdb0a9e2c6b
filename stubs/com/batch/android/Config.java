/* Stand-in for the Batch SDK's Config: the API key Batch is set up with. */
package com.batch.android;

public class Config {
	public Config(String pApiKey) {
	}
}
