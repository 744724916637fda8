// Stand-in: Flutter v1 embedding.
package io.flutter.plugin.common;

public interface PluginRegistry { interface Registrar { BinaryMessenger messenger(); } }
