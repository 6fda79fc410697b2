package com.fendalio.mc.sdk.client;

/**
 * Stand-in for the backup server's SDK class of this name, which no registry serves. Backup only
 * stores a reference to it, so it has no members.
 */
public class BackupInfo {
}
