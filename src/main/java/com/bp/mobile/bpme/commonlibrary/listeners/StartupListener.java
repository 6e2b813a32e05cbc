package com.bp.mobile.bpme.commonlibrary.listeners;

// Marker interface
public interface StartupListener
{
}
