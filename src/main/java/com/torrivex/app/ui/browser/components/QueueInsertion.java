package com.torrivex.app.ui.browser.components;

// Queue insertion strategy.
public enum QueueInsertion { PlayNext, AddToEnd }
