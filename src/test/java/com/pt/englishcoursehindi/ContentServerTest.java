package com.pt.englishcoursehindi;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import contentserver.ContentServer;

/** Tests of screens that read the content server: the replacement runs on its port meanwhile. */
public abstract class ContentServerTest {

    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ContentServer.start(8089, "stubs/server/content.json");
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }
}
