/*
 * Contract for the push_x dependency graph. Its accessors hand out shared services, and
 * injectWorker fills a PeriodicLoginWorker created elsewhere. PushXComponentFactory implements it,
 * and PushComponentFactory's receiver graph reads several of these accessors to wire receivers and
 * dispatchers.
 */
package com.elvevan.android.push_x.di.component;

import android.content.Context;

import com.elvevan.android.push_lite.analytics.manager.EventManager;
import com.elvevan.android.push_lite.image.ImageDownloaderRepo;
import com.elvevan.android.push_lite.repo.config.NetworkConfiguration;
import com.elvevan.android.push_x.auth.AuthController;
import com.elvevan.android.push_x.local.LocalRepository;
import com.elvevan.android.push_x.network.EventSender;
import com.elvevan.android.push_x.worker.PeriodicLoginWorker;

import kn.PushXSettingsManager;

public interface PushXComponentApi {

    LocalRepository localRepository();

    Context context();

    ImageDownloaderRepo imageDownloader();

    PushXSettingsManager messageHandler();

    AuthController authManager();

    EventManager eventManager();

    EventSender networkRepository();

    NetworkConfiguration networkConfiguration();

    void injectWorker(PeriodicLoginWorker loginWorker);


}
