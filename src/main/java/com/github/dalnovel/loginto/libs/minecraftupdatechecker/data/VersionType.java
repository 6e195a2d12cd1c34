/*
 * Enumerates the release stages: alpha, beta and release.
 */
package com.github.dalnovel.loginto.libs.minecraftupdatechecker.data;

public enum VersionType {
	ALPHA, BETA, RELEASE;
}
