package app.config;

/** Stand-in for Firebase Remote Config's ConfigContainer (type only; no server, no configs). */
public final class ConfigContainer {
}
