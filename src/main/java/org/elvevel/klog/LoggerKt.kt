package org.elvevel.klog
