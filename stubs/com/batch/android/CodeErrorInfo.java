/* Stand-in for the Batch SDK's details of a refused code. */
package com.batch.android;

public class CodeErrorInfo {
}
